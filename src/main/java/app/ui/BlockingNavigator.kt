/*
 * Holds two UI actions for a FragmentActivity. The first shows a long snackbar and posts a
 * UiRunnable. The second opens a support email prefilled with a hash, and copies the address to
 * the clipboard when no mail app can take it.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.renbetra.R
import com.google.android.material.snackbar.Snackbar
import app.find.UiRunnable

object BlockingNavigator {

    fun showDelayedSnackbar(activity: FragmentActivity, view: ViewGroup) {
        val snackbar = Snackbar.make(
            view,
            R.string.hide_snackbar_message,
            Snackbar.LENGTH_LONG
        )
        snackbar.show()

        // The runnable runs on the main looper 4,000 ms after the snackbar is shown, whichever
        // thread called this.
        Handler(Looper.getMainLooper()).postDelayed(
            UiRunnable(5, activity),
            4_000
        )
    }

    fun sendSupportEmail(activity: FragmentActivity, container: ViewGroup, uuid: String) {
        // A random number from 100 to 999 is joined to uuid before StringUtils.sha1, so repeated
        // requests for one uuid usually give different hashes. URL_SAFE without NO_WRAP leaves a
        // trailing newline in the result.
        val secretKey = (100..999).random()
        val hash = Base64.encodeToString(
            StringUtils.sha1("${secretKey}_$uuid").toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE
        )
        val emailBody = "\n\nПожалуйста, не удаляйте эту строку, иначе мы не сможем вам помочь: \n$hash"
        // Body and subject are percent-encoded because they go into the mailto query string.
        val encodedBody = Uri.encode("Здравствуйте! $emailBody\n\n")
        val subject = Uri.encode("[Ticket: ${StringUtils.generateId(-1, 6)}] - Помощь Veilnet")

        val uri = "mailto:support@veilnet.example?subject=$subject&body=$encodedBody"
        
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(uri)
        }

        // When no activity handles the mailto intent, the catch shows a snackbar and puts the
        // address on the clipboard; SnackbarDismissListener adds a second snackbar after a
        // timeout.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val snackbar = Snackbar.make(
                container,
                R.string.email_error_copied,
                Snackbar.LENGTH_LONG
            )
            snackbar.addCallback(
                SnackbarDismissListener(container)
            )
            snackbar.show()

            val clipboard =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText("text", "support@veilnet.example")
            )
        }
    }
}
