package app.home

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renbetra.R
import com.renbetra.ui.home.HomeFragment
import com.renbetra.ui.settings.SettingsFragment

// Shared menu provider: type 0 serves HomeFragment, any other type serves SettingsFragment.
class HomeMenuProvider(val type: Int, val fragment: Fragment) :
    MenuProvider {

    /**
     * Every item reports handled by returning true, including unmatched ids, so no other provider
     * or fragment callback receives the selection.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (type) {
            0 -> {
                when (menuItem.itemId) {
                    R.id.action_blocking -> {
                        (fragment as HomeFragment).findNavController().navigate(2131361856, null, null)
                        true
                    }
                    else -> true
                }
            }
            else -> {
                when (menuItem.itemId) {
                    R.id.action_main_settings_fragment_to_logoutDialog -> {
                        // The cast assumes a non-zero type was built with a SettingsFragment.
                        with(fragment as SettingsFragment) {
                            // Observing with viewLifecycleOwner drops the callback once the view
                            // is destroyed, so navigateUp never runs on a dead view.
                            viewModel.logout().observe(viewLifecycleOwner) {
                                findNavController().navigateUp()
                            }
                        }
                        true
                    }
                    else -> true
                }
            }
        }
    }

    /**
     * Inflation choice must match the type used in onMenuItemSelected, or the ids handled there
     * never appear.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (type) {
            0 -> {
                menuInflater.inflate(R.menu.home_menu, menu)
            }
            else -> {
                menuInflater.inflate(R.menu.settings_menu, menu)
            }
        }
    }
}
