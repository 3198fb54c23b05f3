package app.ui.handlers

import android.view.View
import app.chat.adapter.ImageMessageViewHolder
import app.chat.adapter.TextViewHolder
import app.ui.handlers.UserLockSelectionSheet.LockAction
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragmentHolderB
import com.renbetra.ui.chat.ChatFragmentHolderC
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
                val sheet = target as UserLockSelectionSheet
                // With no listener set the click does nothing, and the complaint sheet stays open.
                val holder = sheet.listener ?: return
                // The option listeners set this element to COMPLAIN or IGNORING; null or any other
                // value opens no sheet.
                val decision = (payload as Ref.ObjectRef<LockAction?>).element
                val fragment = holder.fragment

                when (decision) {
                    LockAction.COMPLAIN -> UserComplainSheet().also {
                        fragment.reportSheet = it
                        it.chatViewModel = ChatFragmentHolderB(fragment)
                    }.show(fragment.childFragmentManager, "ChatUserComplaintSheet")

                    LockAction.IGNORING -> UserIgnoringSheet().also {
                        fragment.moreSheet = it
                        it.chatViewModel = ChatFragmentHolderC(fragment)
                    }.show(fragment.childFragmentManager, "ChatUserComplaintSheet")

                    else -> {}
                }
                // Runs after the new sheet is shown, and also when no option was chosen.
                fragment.userComplaintSheet?.dismiss()
            }
            1 -> {
                val holder = target as TextViewHolder
                holder.fragment.showMessageMenu(
                    payload as Message,
                    holder.card
                )
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so target must be an
                // ImageMessageViewHolder.
                val holder = target as ImageMessageViewHolder
                holder.fragment.showPreview(
                    payload as Message,
                    holder.image
                )
            }
        }
    }

}
