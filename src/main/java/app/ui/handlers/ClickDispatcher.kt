/*
 * Handles clicks by kind, and only kind 3 acts: it hides the find dialog's secondary button and
 * starts a search for anyone.
 */
package app.ui.handlers

import android.view.View
import app.find2.FindDialogFragment
import app.find2.FindRandomCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickDispatcher(
    val kind: Int,
    val target: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            3 -> {
                val dialog = target as FindDialogFragment
                // The offer is taken: it goes, and the search starts again for anyone.
                dialog.binding?.secondaryButton?.visibility = View.GONE
                val repository = dialog.viewModel.repository
                // The search runs in a new IO scope that is not tied to the dialog, so closing the
                // dialog does not cancel it.
                CoroutineScope(Dispatchers.IO).launch { FindRandomCoroutine(repository).run() }
            }
        }
    }
}
