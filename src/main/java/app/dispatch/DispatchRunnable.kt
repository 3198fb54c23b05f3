package app.dispatch

import com.renbetra.model.Action
import com.renbetra.model.User
import app.chat2.SocketRepository2
import app.di.AppState
import timber.log.Timber

/**
 * Runnable that picks its work by kind, casting target and argument to the types that kind
 * expects. A wrong pairing fails with ClassCastException when run, not when built.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                // The ping: any kind sends a ping action for the user over the socket,
                // serialized as JSON and sent to "/app/ping".
                val user = argument as User
                val action = Action(0L, user.chatId, user.uuid, Action.Type.ping)
                val repository = target as SocketRepository2
                Timber.d("sendPingSocket -> id: %s, action: %s", action.id, action.action)
                val body = AppState.json.encodeToString(Action.serializer(), action)
                repository.stompWrapper.send("/app/ping", null, body)
            }
        }
    }
}
