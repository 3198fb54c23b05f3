package app.find2

import android.content.DialogInterface
import android.view.KeyEvent
import app.ui.handlers.MenuClickListener

/** Back on the find dialog cancels the search, as its cancel button does. */
class DialogKeyListener(private val fragment: FindDialogFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Other keys return false, so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        // The down event is consumed too, so back never reaches the dialog's own cancel. The
        // search is cancelled once, on release.
        if (event.action == KeyEvent.ACTION_UP) MenuClickListener(1, fragment).onClick(null)
        return true
    }
}
