/*
 * One click listener class whose kind picks the branch. Only kind 0 acts: it reads the lock
 * decision that OptionClickListener or SuggestionClickListener stored in a shared Ref and opens
 * the matching sheet. Any other kind does nothing.
 */
package app.ui.handlers

import android.view.View
import app.ui.handlers.ChatUserLockSelectionSheet.LockAction
import com.renbetra.ui.chat.ComplainSheetHost
import com.renbetra.ui.chat.IgnoringSheetHost
import kotlin.jvm.internal.Ref

// Shared click listener; `kind` selects the action and how `target` and `payload` are read.
class ChatActionListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val sheet = target as ChatUserLockSelectionSheet
                // With no callback, the click returns early and the selection sheet stays open.
                val holder = sheet.callback ?: return
                // The decision stays null until the complain or ignore option has been clicked,
                // and null falls to the empty else branch.
                val decision = (payload as Ref.ObjectRef<LockAction?>).element
                val fragment = holder.fragment

                when (decision) {
                    // The new sheet is stored on the fragment and given its host before show, so
                    // the fragment can reach it once it is displayed.
                    LockAction.COMPLAIN -> ChatUserComplainSheet().also {
                        fragment.complainSheet = it
                        it.sheetHost = ComplainSheetHost(fragment)
                    }.show(fragment.childFragmentManager, "ChatUserComplaintSheet")

                    LockAction.IGNORING -> ChatUserIgnoringSheet().also {
                        fragment.ignoringSheet = it
                        it.sheetHost = IgnoringSheetHost(fragment)
                    }.show(fragment.childFragmentManager, "ChatUserComplaintSheet")

                    else -> {}
                }
                // Once a callback exists, the selection sheet is dismissed whatever the decision,
                // null included.
                fragment.lockSelectionSheet?.dismiss()
            }
        }
    }

}
