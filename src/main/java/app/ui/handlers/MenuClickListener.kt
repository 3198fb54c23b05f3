package app.ui.handlers

import android.view.View
import app.find2.FindDialogFragment

/** Kind 1: the find dialog's cancel stops the search and closes the dialog. */
class MenuClickListener(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {
    /**
     * target must be a FindDialogFragment, or the cast throws ClassCastException.
     */
    override fun onClick(view: View?) {
        with(target as FindDialogFragment) {
            // The search stops before the dialog is dismissed.
            stopFinding()
            dismiss()
        }
    }
}
