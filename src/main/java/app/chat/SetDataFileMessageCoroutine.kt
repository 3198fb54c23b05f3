/*
 * Suspend step that hands a DataFile, a message type and a reply id to the repository's
 * sendFileMessage, then emits whatever it returns into a LiveData.
 */
package app.chat

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatViewModel
import com.renbetra.ui.chat.filemanager.DataFile

class SetDataFileMessageCoroutine(
    private val chatViewModel: ChatViewModel,
    private val dataFile: DataFile,
    private val messageType: Message.Type,
    private val replyId: Long
) {

    suspend operator fun invoke(collector: LiveDataScope<Any?>) {
        collector.emit(chatViewModel.messageRepository.sendFileMessage(dataFile, messageType, replyId))
    }
}
