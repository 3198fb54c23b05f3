/*
 * A click listener shared across screens, whose kind selects the branch. Kind 0 writes IGNORING
 * into the lock selection sheet's shared decision Ref. Kind 2 observes a chat fragment's
 * hello-emoji data. Kind 1 sends rules and watches the rule fragment's active name, then closes a
 * dialog. Any other kind does nothing.
 */
package app.ui.handlers

import android.view.View
import androidx.appcompat.app.AlertDialog
import timber.log.Timber
import app.hilt.ui.NavigationCallback
import com.renbetra.ui.rule.RuleFragment
import app.ui.ObserverFunctionWrapper
import androidx.lifecycle.Observer
import app.init.MainCallback
import app.ui.handlers.ChatUserLockSelectionSheet.LockAction
import com.renbetra.ui.chat.ChatFragment
import kotlin.jvm.internal.Ref

// Shared click listener; `kind` selects the action and how `target` and `payload` are read.
class SuggestionClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // This Ref is the same holder that OptionClickListener fills with COMPLAIN; the
                // last option clicked wins.
                val ref = target as Ref.ObjectRef<LockAction?>
                val sheet = payload as ChatUserLockSelectionSheet
                ref.element = LockAction.IGNORING
                // This mirrors the first option's enabled state into the cancel button.
                sheet.binding.cancelButton.isEnabled = sheet.binding.firstOption.isEnabled
            }
            2 -> {
                val fragment = target as ChatFragment
                // Observing with viewLifecycleOwner ends delivery when the fragment's view is
                // destroyed. A new observer is added on each click.
                fragment.viewModel.putHelloEmojiShow().observe(
                    fragment.viewLifecycleOwner,
                    Observer(MainCallback(2, fragment, payload as String))
                )
            }
            1 -> {
                val fragment = target as RuleFragment
                try {
                    val viewModel = fragment.viewModel
                    // sendRules runs before the observer is attached, so a failure there also
                    // skips the observe call.
                    viewModel.sendRules()
                    viewModel.activeNameFragment.observe(
                        fragment.viewLifecycleOwner,
                        ObserverFunctionWrapper(NavigationCallback(0, fragment))
                    )
                } catch (ex: Exception) {
                    // Exceptions are only logged; the dialog below is dismissed whether or not the
                    // calls succeeded.
                    Timber.e(ex)
                }
                (payload as AlertDialog).dismiss()
            }
        }
    }

}
