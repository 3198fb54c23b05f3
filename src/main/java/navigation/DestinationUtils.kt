/*
 * Reports whether a menu item id matches a destination or any enclosing graph.
 */
package navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

fun hasDestination(
    menuItemId: Int,
    destination: NavDestination
): Boolean = destination.hierarchy.any { it.id == menuItemId }
