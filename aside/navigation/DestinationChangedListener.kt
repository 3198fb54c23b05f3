/*
 * Keeps a NavigationBarView's checked item in step with NavController destination changes. On each
 * change it checks every menu item whose id matches the destination or one of its parents. Once
 * the weakly held view is gone, it removes itself from the holder's listeners.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference
import navhost.NavGraph
import navhost.NavigatorHolder

class DestinationChangedListener(
    private val viewRef: WeakReference<NavigationBarView>,
    private val navigatorHolder: NavigatorHolder,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val view = viewRef.get()
        if (view == null) {
            // The view is gone, so stop listening
            navigatorHolder.listeners.remove(this)
            return
        }
        // NavGraph destinations are skipped, so the current selection stays unchanged.
        if (destination is NavGraph) {
            return
        }
        val menu = view.menu
        var i = 0
        val size = menu.size()
        while (i < size) {
            val item = menu.getItem(i)
            if (hasDestination(item.itemId, destination)) {
                item.setChecked(true)
            }
            i++
        }
    }

}
