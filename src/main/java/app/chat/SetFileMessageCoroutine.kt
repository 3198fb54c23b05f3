/*
 * Suspend step that passes the file's path string as message content, with its type and reply id,
 * to sendMessage and emits the result into a LiveData.
 */
package app.chat

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatViewModel
import java.io.File

class SetFileMessageCoroutine(
    private val chatViewModel: ChatViewModel,
    private val messageType: Message.Type,
    private val file: File,
    private val replyId: Long
) {

    suspend operator fun invoke(collector: LiveDataScope<Any?>) {
        collector.emit(chatViewModel.messageRepository.sendMessage(messageType, file.toString(), replyId))
    }
}
