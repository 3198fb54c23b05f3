/*
 * Inflates the settings menu and handles its item clicks. The logout item asks the settings
 * screen's view model to log out, then goes back one screen when the returned LiveData emits.
 */
package app.home

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renbetra.R
import com.renbetra.ui.settings.SettingsFragment

// The settings screen's menu provider; type 0, another version's home menu, is kept out.
class HomeMenuProvider(val type: Int, val fragment: Fragment) :
    MenuProvider {

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Every item id returns true, so every click counts as consumed.
        return when (menuItem.itemId) {
            R.id.action_main_settings_fragment_to_logoutDialog -> {
                // Casting to SettingsFragment throws ClassCastException for any other fragment;
                // observing with viewLifecycleOwner ties the navigation to the view's lifetime.
                with(fragment as SettingsFragment) {
                    viewModel.logout().observe(viewLifecycleOwner) {
                        findNavController().navigateUp()
                    }
                }
                true
            }
            else -> true
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.settings_menu, menu)
    }
}
