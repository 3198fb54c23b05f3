/*
 * Subscribes to the ping topic of the repository's chatId and passes every frame to PingCollector.
 * The call suspends for as long as the flow runs; if subscribe returns null, nothing is collected.
 */
package app.chat2

import timber.log.Timber
import app.network.FindResponse
import com.renbetra.model.User

suspend fun subscribePingSocket(user: User, socketRepository2 : SocketRepository2) {
    // подписка на пинг сокета
    Timber.d("subscribePingSocket")
    socketRepository2.stompWrapper.subscribe(
        destination = "/topic/ping.${socketRepository2.chatId}",
        headers = null
    )?.collect(PingCollector(user, socketRepository2))
}
