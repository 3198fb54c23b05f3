/*
 * Saves the host NavHostFragment's graph id in a Bundle under a fixed key for the saved-state
 * registry, or returns an empty Bundle when the id is 0.
 */
package app.navigation

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.savedstate.SavedStateRegistry

class GraphArgs(private val host: NavHostFragment) : SavedStateRegistry.SavedStateProvider {

    override fun saveState(): Bundle {
        val graphId = host.graphId
        return if (graphId != 0) {
            bundleOf("android-support-nav:fragment:graphId" to graphId)
        } else {
            Bundle.EMPTY
        }
    }
}
