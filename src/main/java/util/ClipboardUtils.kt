package util

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.renbetra.R

object ClipboardUtils {
    /** Puts the uuid on the clipboard as plain text and says so under the view. */
    fun copyUuid(context: Context, view: View, uuid: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first argument is only the clip's label; the uuid alone is the text that pastes.
        clipboard.setPrimaryClip(ClipData.newPlainText(ClipDescription.MIMETYPE_TEXT_PLAIN, uuid))
        Snackbar.make(view, R.string.copiedText, Snackbar.LENGTH_SHORT).show()
    }
}
