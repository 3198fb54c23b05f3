/*
 * Subscribes to the chat topic of the repository's chatId with empty headers and feeds frames to
 * MessageCollector. It suspends until the flow ends; a null subscription returns at once.
 */
package app.chat2

import app.network.FindResponse
import com.renbetra.model.User

suspend fun subscribeMessageSocket(currentUser : User, socketRepository2: SocketRepository2) {
    socketRepository2.stompWrapper.subscribe(
    headers = HashMap(),
    destination = "/topic/chat.${socketRepository2.chatId}"
    )?.collect(MessageCollector(currentUser, socketRepository2))
}
