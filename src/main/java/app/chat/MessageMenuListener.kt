package app.chat

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.home.NoopHandler
import app.ui.ObserverFunctionWrapper
import app.ui.fadeIn
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment

/**
 * Handles the reply of a message's popup menu; ChatFragment handles its other items.
 */
class MessageMenuListener(
    private val fragment: ChatFragment,
    private val message: Message
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.menuReply -> {
                // The input area is faded in first so the reply preview is visible.
                fragment.binding.replyLayout.fadeIn(300)

                fragment.binding.replyText.text = MessagePreview.buildPreview(
                    message.type,
                    message.content
                )

                // The result is observed only so that the reply id is stored; the no-op handler ignores the
                // emitted value.
                fragment.viewModel.putMessageReplyId(message.id)
                    .observe(fragment.viewLifecycleOwner, ObserverFunctionWrapper(NoopHandler(0)))
            }
        }
        return true
    }
}
