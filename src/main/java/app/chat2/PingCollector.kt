/*
 * Listens on the ping topic and answers each ping from another user by calling
 * SocketRepository2.respondToPing with the current user. The user's own pings and every other
 * action type are ignored.
 */
package app.chat2

import app.di.AppState
import timber.log.Timber
import app.network.FindResponse
import com.renbetra.model.Action
import com.renbetra.model.User
import kotlinx.coroutines.flow.FlowCollector

class PingCollector(val currentUser : User,
                       val socketRepository2: SocketRepository2) : FlowCollector<FindResponse> {
    override suspend fun emit(value: FindResponse) {
        if (!value.payload.isNullOrBlank()) {
            // A malformed payload throws here, and with no catch the ping collect ends.
            val ping = AppState.json.decodeFromString<Action>(value.payload!!)

            if (currentUser.uuid == ping.uuid) {
                // Выходим, если сообщение с тем же ID, который сгенерировали мы сами
                return
            }

            when (ping.action) {
                Action.Type.ping -> {
                    Timber.d("[Interlocutor said hello]")
                    // The reply is built from currentUser, not from the incoming ping's fields.
                    socketRepository2.respondToPing(currentUser)
                }

                else -> {}
            }
        }
    }
}
