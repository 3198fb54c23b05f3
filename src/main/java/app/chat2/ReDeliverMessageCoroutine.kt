/*
 * Re-sends a message as the given user, then pauses 100 ms before returning.
 */
package app.chat2

import com.renbetra.model.Message
import com.renbetra.model.User
import kotlinx.coroutines.delay

suspend fun reDeliverMessage(message : Message, user: User, repo: SocketRepository2) {
    // These fields are overwritten on the caller's own Message object.
    message.chatId = user.chatId
    message.uuid = user.uuid
    repo.sendMessage(message)
    delay(100)
}
