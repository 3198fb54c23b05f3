// Lines moved out of src/main/java/app/find2/FragmentEventHandler.kt: kinds 1 to 3, callbacks of
// other versions of the permission, rules and settings screens, which use graph ids, bindings and
// navigators the built screens do not have.
import android.view.View
import app.di.FindArgs
import app.navigation.SettingsNavigator
import app.ui.NavigationUtils
import com.renbetra.R
import com.renbetra.model.Preferences
import com.renbetra.ui.MainActivity
import com.renbetra.ui.permission.PermissionFragment
import com.renbetra.ui.rule.RuleFragment
import com.renbetra.ui.settings.SettingsFragment

            /**
             * Kind 1 opens the next screen from the permission fragment. A CHAT name calls l with
             * FindArgs(true), and any other value, null included, follows the action to the find
             * dialog.
             */
            1 -> {
                val name = value as Preferences.ActiveNameFragment?
                val owner = fragment as PermissionFragment
                val args = FindArgs(true)
                if (name == Preferences.ActiveNameFragment.CHAT) {
                    // When findController returns null, no navigation happens in either branch.
                    NavigationUtils.findController(R.id.nav_home, owner)?.l(args)
                } else {
                    NavigationUtils.findController(R.id.nav_home, owner)
                        ?.j(R.id.action_permissionFragment_to_findDialog, null, null)
                }
            }

            2 -> {
                val enabled = value as Boolean
                val owner = fragment as RuleFragment
                // True hides the activity's navigation and the header and sets the bottom padding
                // of mainWrapper to 0, keeping the other three sides. False shows the header and
                // navigation again but leaves the padding as it is.
                if (enabled) {
                    (owner.f() as MainActivity?)?.hideNavigation()
                    val binding = owner.binding
                    // checkNotNull throws IllegalStateException when binding is null, so this
                    // branch needs the fragment's view binding to exist.
                    checkNotNull(binding)
                    binding.headerLayout.setVisibility(View.GONE)
                    binding.mainWrapper.setPadding(
                        binding.mainWrapper.paddingLeft,
                        binding.mainWrapper.paddingTop,
                        binding.mainWrapper.paddingRight,
                        0
                    )
                } else {
                    val binding = owner.binding
                    checkNotNull(binding)
                    binding.headerLayout.setVisibility(View.VISIBLE)
                    (owner.f() as MainActivity?)?.showNavigation()
                }
            }

            3 -> {
                val signal = value as Boolean
                val owner = fragment as SettingsFragment
                // Kind 3 navigates to settingsFragment by calling j on the controller that
                // SettingsNavigator finds for the fragment.
                SettingsNavigator.findNavController(owner)
                    .j(R.id.settingsFragment, null, null)
            }
