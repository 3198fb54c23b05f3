package app.ui

import android.view.ViewGroup

import com.renbetra.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a follow-up snackbar when the one it is attached to times out.
 */
class SnackbarDismissListener(val container: ViewGroup) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    /**
     * Called when this transient bottom bar has been dismissed by an explicit user interaction or
     * a timeout.
     *
     * @param transientBottomBar Transient bottom being dismissed.
     * @param event              Event that caused the transient bottom bar to be dismissed. Could be any of
     * [BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE],
     * [BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION],
     * [BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT],
     * [BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL],
     * or [BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE].
     * @see BaseTransientBottomBar.dismiss
     */
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Only a timeout leads to the follow-up. Swipe, action, manual and consecutive dismissals
        // show nothing more.
        if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT) {
            Snackbar.make(container, R.string.email_copied, Snackbar.LENGTH_LONG).show()
        }
    }
}
