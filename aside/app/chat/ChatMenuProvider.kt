/*
 * Inflates the chat toolbar menu and handles its items: report opens the complaint sheet, settings
 * navigates to the settings destination and exit opens the exit sheet.
 */
package app.chat

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import com.renbetra.R
import com.renbetra.ui.chat.ChatFragment

class ChatMenuProvider(
    private val fragment: ChatFragment,
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_chat, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.report)
            fragment.showComplaintSheet()

        if (menuItem.itemId == R.id.settings)
            fragment.findNavController().navigate(R.id.settingsFragment, null, null)

        if (menuItem.itemId == R.id.exit) {
            fragment.showExitSheet()
        }
        // Returns true for every item, even one matching none of the three ids, so each selection
        // counts as handled.
        return true
    }
}
