package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.C_2
import app.home.NoopHandler
import app.ui.fadeIn
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment

/**
 * Handles the long-press popup menu for one message: copy its text or start a reply.
 */
class MessageMenuListener(
    private val fragment: ChatFragment,
    private val message: Message
) : C_2.a_2 {

    override fun onMenuItemClick(item: MenuItem) {

        when (item.itemId) {

            R.id.menuCopy -> {
                val clipboard = fragment.requireActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // Trimmed so surrounding whitespace is not copied; a null content yields an empty
                // clip.
                val clip = ClipData.newPlainText("text", message.content?.trim())
                clipboard.setPrimaryClip(clip)
            }

            R.id.menuReply -> {
                // The input area is faded in first so the reply preview is visible.
                fragment.binding.inputLayout.fadeIn(300, 2)

                fragment.binding.nameText.text = MessagePreview.buildPreview(
                    message.type,
                    message.content
                )

                // The result is observed only to trigger loading; the no-op handler ignores the
                // emitted value.
                fragment.viewModel.loadMessages(message.id)
                    .observe(fragment.viewLifecycleOwner, ChatFragment.ObserverAdapter(NoopHandler))
            }
        }
    }
}
