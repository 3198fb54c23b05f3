/*
 * Subscribes to the action topic of the repository's chatId and feeds every frame to
 * ActionCollector. The call suspends until the flow ends; a null subscription returns at once.
 */
package app.chat2

import app.network.FindResponse
import com.renbetra.model.User

suspend fun subscribeActionSocket(currentUser : User, socketRepository2: SocketRepository2) {
    socketRepository2.stompWrapper.subscribe(
        destination = "/topic/action.${socketRepository2.chatId}",
        headers = null
    )?.collect(ActionCollector(currentUser, socketRepository2))
}
