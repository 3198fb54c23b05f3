/*
 * Subscribes to the find topic over STOMP and handles each search response from the server.
 * subscribe reports through the callback whether a response flow was obtained, then collects every
 * response with FindCollector. Each non-blank payload first sets the active fragment to HOME, then
 * is decoded into a Message. A disconnect sends one to /app/back and disconnects the socket after
 * 400 ms, while a message with a chat id stores it with its users and connects the socket. Both
 * outcomes unsubscribe, clear the AppState search flags after 400 ms, and post the message to
 * messageLiveData.
 */
package app.find

import app.di.AppState
import app.network.FindResponse
import stomp.StompWrapper
import app.notifications.NotificationHelper
import com.renbetra.model.Message
import com.renbetra.model.UUID_EMPTY
import com.renbetra.model.Preferences
import com.renbetra.model.User
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class FindSubscribeCoroutine(
    private val repository: FindRepository,
    private val headers: HashMap<String, String>,
    private val callback: (Boolean) -> Unit,
    private val user: User,
    private val preferences: Preferences
) {

    /**
     * The callback fires exactly once, before any response is handled: false when stomp.subscribe
     * gives no flow, true otherwise.
     */
    suspend fun subscribe() {
        // Получаем поток ответов на поиск собеседника
        val subscribeFindResponse = repository.stomp.subscribe(METHOD_SEND_FIND, headers)

        if (subscribeFindResponse == null) {
            callback.invoke(false)
            return
        }

        callback.invoke(true)
        // collect suspends for as long as the flow keeps emitting, so subscribe returns only once
        // the subscription's flow completes.
        subscribeFindResponse.collect(
            FindCollector(
                repository,
                user,
                preferences
            )
        )
    }

    class FindCollector(
        private val repository: FindRepository,
        private val user: User,
        private val preferences: Preferences
    ) : FlowCollector<FindResponse> {

        override suspend fun emit(value: FindResponse) {
            handleFindResult(value)
        }


        private suspend fun handleFindResult(response: FindResponse) {

            // A null payload is dropped, and so is a blank one at the next check, with no state
            // touched.
            val result = response.payload ?: return

            if (result.isNotBlank()) {

                withContext(Dispatchers.IO) {
                    // This runs for every non-blank payload, including ones that turn out to carry
                    // an empty chat id and are then ignored.
                    HomeFragmentCoroutine(repository).invoke()
                }

                Timber.d("[Find result]: %s", result)

                val message: Message = AppState.json.decodeFromString(Message.serializer(), result)

                if (message.disconnect) {
                    Timber.d("Send disconnect find")

                    val outcomingMessage = Message(disconnect = true)

                    repository.stomp.send(
                        URL_DISCONNECT_FIND,
                        headers = HashMap(),
                        body = AppState.json.encodeToString(
                            Message.serializer(),
                            outcomingMessage
                        )
                    )
                    // This replaces whatever job findJob held; the earlier job is not cancelled
                    // here.
                    repository.findJob = CoroutineScope(Dispatchers.IO).launch {
                        repository.sendBackCoroutine()
                    }
                    repository.stomp.unsubscribe(METHOD_SEND_FIND)

                    // The search flags are cleared and the socket dropped 400 ms later on the main
                    // thread, not at once, so AppState still reports a search in progress in the
                    // meantime.
                    Handler(Looper.getMainLooper()).postDelayed({

                        AppState.retry = false
                        AppState.searchInProgress = false
                        repository.socket.disconnect()
                    }, 400)

                    if (preferences.notifyVibrate) {
                        repository.vibrator?.vibrate(longArrayOf(0, 190))
                    }

                    // A pending "found" notification is removed, since the partner has left.
                    NotificationHelper.cancel(repository.application)

                    repository.messageLiveData.postValue(message)
                    return
                }

                // A message that is neither a disconnect nor carries a chat id changes nothing
                // beyond the HOME fragment already set.
                if (message.chatId == UUID_EMPTY) {
                    return
                }

                // The chat id is stored before the users, and both before the socket connects.
                withContext(Dispatchers.IO) {
                    ChatIdCoroutine(repository, message).invoke()
                }
                withContext(Dispatchers.IO) {
                    repository.insertUsersCoroutine(message.users)
                }

                // The socket is connected once the chat id and users are stored, so it restores
                // this chat. In the background it is disconnected again right after the notification.
                repository.socket.connect()

                if (AppState.isInForeground.not()) {
                    NotificationHelper.show(
                        repository.application,
                        "Новое сообщение",
                        "Собеседник найден",
                        preferences.notifySound
                    )
                    repository.socket.disconnect()
                }
                if (preferences.notifyVibrate) {
                    repository.vibrator?.vibrate(longArrayOf(0, 190, 150, 190))
                }

                Timber.d("Send disconnect find chat")

                // As in the disconnect branch, the topic is left, so no further find responses
                // arrive for this search.
                repository.stomp.unsubscribe(METHOD_SEND_FIND)
                Handler(Looper.getMainLooper()).postDelayed({
                    AppState.retry = false
                    AppState.searchInProgress = false
                    // The search is over: its jobs end, so a later reconnect sends no new find.
                    TaskRunnable(0, repository).run()
                }, 400)

                // The match is posted to messageLiveData after the delayed cleanup is scheduled,
                // so observers can see it before the flags are cleared.
                repository.messageLiveData.postValue(message)
            }
        }

        class HomeFragmentCoroutine(private val repository: FindRepository){
            suspend fun invoke() {
                repository.settingsRepository.setActiveFragment(Preferences.ActiveNameFragment.HOME)
            }
        }

        class ChatIdCoroutine(
            private val repository: FindRepository,
            private val message: Message,
        ){
            suspend fun invoke(){

                repository.settingsRepository.setChatId(message.chatId)
            }
        }
    }

    companion object {
        /**
         * The same topic name is used both for subscribing and for unsubscribing.
         */
        private const val METHOD_SEND_FIND = "/user/topic/find"
        private const val URL_DISCONNECT_FIND = "/app/back"
    }
}
