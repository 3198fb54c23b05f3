/*
 * Deletes one stored message by its id through the view model's message DAO, on the caller's
 * thread.
 */
package app.chat

import com.renbetra.ui.chat.ChatViewModel

class DeleteMessageDatabaseAction(
    private val model: ChatViewModel,
    private val messageId: Long,
) {
    fun run() {
        model.sessionRepository.messageDao.deleteById(messageId)
    }
}
