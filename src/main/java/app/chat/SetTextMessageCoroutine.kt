/*
 * Suspend step that sends text as a text-type message replying to replyId and emits the
 * repository's result into a LiveData.
 */
package app.chat

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatViewModel

class SetTextMessageCoroutine(
    private val chatViewModel: ChatViewModel,
    private val text: String,
    private val replyId: Long
) {

    suspend operator fun invoke(collector: LiveDataScope<Any?>) {
        collector.emit(chatViewModel.messageRepository.sendMessage(Message.Type.text, text, replyId))
    }
}
