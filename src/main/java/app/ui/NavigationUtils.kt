package app.ui

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.renbetra.R
import app.di.AppState
import com.google.android.material.snackbar.Snackbar

object NavigationUtils {

    fun applyInsetPadding(
        fragment: Fragment,
        root: View,
        addBottomInset: Boolean
    ) {
        // Apply the insets as padding to the view. Here we're simply applying
        // absolute padding, but you could apply whatever you want here.
        // This will move any content out from under the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(root,
            WindowInsetsPaddingListener(root, addBottomInset)
        )
    }

    /**
     * Returns the controller only while the given destination is current, so navigation is not
     * issued from a screen that has already left. Null when there is no current destination.
     */
    fun navControllerAtDestination(destinationId: Int, fragment: Fragment): NavController? {
        return (
                if (NavHostFragment.findNavController(fragment).currentDestination?.id == destinationId)
                    NavHostFragment.findNavController(fragment) else null
                )
    }

    /**
     * Shows an error snackbar and returns false if [AppState.isInitialized]
     * or [AppState.isConnected] is not set.
     */
    fun checkRequirementsOrShowError(fragment: Fragment, container: ConstraintLayout): Boolean {

        // The initialization check runs first, so at most one snackbar appears and its error takes
        // precedence.
        if (!AppState.isInitialized) {
            Snackbar
                .make(
                    container,
                    R.string.error_tor_variables,
                    Snackbar.LENGTH_SHORT
                )
                .show()
            return false
        }

        if (!AppState.isConnected) {
            Snackbar
                .make(
                    container,
                    R.string.error_service_connection,
                    Snackbar.LENGTH_SHORT
                )
                .show()
            return false
        }
        return true
    }
}
