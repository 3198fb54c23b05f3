/*
 * Listens on the find topic and acts on each decoded message. subscribe reports through onResult
 * whether a flow was obtained, then passes every payload to handleFindResult for as long as the
 * flow runs. A disconnect message calls sendBack and stops the service. A message with a chat id
 * moves the app into chat mode: it stores the id and users, shows notifications, clears pending
 * handler work and unsubscribes from the topic.
 */
package app.find2

import android.os.Handler
import android.os.Looper
import app.di.AppState
import app.home.DispatchRunnable
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.model.UUID_EMPTY
import com.renbetra.model.Preferences
import com.renbetra.model.User
import com.renbetra.service.ForegroundService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.notifications.NotificationHelper
import app.network.FindResponse
import java.util.HashMap

class FindSubscribeContinuation(
    private val repository: FindRepository,
    private val headers: HashMap<String, String>,
    private val onResult: ResultCallback,
    private val user: User,
    private val preferences: Preferences,
) {
    suspend fun subscribe() {
        val flow = repository.stompWrapper.subscribe("/user/topic/find", headers)

        // A null flow means there is no subscription, so only onResult(false) happens.
        if (flow == null) {
            onResult(false)
            return
        }

        // Success is reported before collecting, because collect suspends until the flow ends.
        onResult(true)

        flow.collect { response ->
            handleFindResult(response)
        }
    }


    private suspend fun handleFindResult(
        response: FindResponse,
    ) {
        val body = response.payload
        if (body.isNullOrBlank()) {
            return
        }

        // The fragment is reset to HOME for every non-blank payload, including ones that return
        // early below.
        withContext(Dispatchers.IO) {
            repository.preferencesRepository
                .setActiveFragment(Preferences.ActiveNameFragment.HOME)
        }

        Timber.d("[Find result]: %s", body)
        val data = AppState.json.decodeFromString(Message.serializer(), body)

        // Only messages with disconnect false and a real chat id reach the chat setup; an empty
        // chat id without disconnect is dropped.
        if (data.disconnect || data.chatId == UUID_EMPTY) {
            if (data.disconnect) {
                if (preferences.notifyVibrate) {
                    repository.vibrator?.vibrate(
                        longArrayOf(0, 40, 100, 200)
                    )
                }

                repository.sendBack(data.uuid)
                ForegroundService.Companion.ServiceStopper.stopFromContext(repository.application)
                repository.messages.postValue(data)
            }

            return
        }

        repository.socketRepository.stop()
        // The search is over; a chat goes on.
        ForegroundService.activeFragment = Preferences.ActiveNameFragment.CHAT

        withContext(Dispatchers.IO) {
            repository.preferencesRepository.setChatId(data.chatId)
        }

        repository.insertUsers(data.users)

        NotificationHelper.show(
            repository.application,
            repository.application.resources.getString(R.string.connected_to_chat),
            repository.application.resources.getString(R.string.connected_to_chat_content)
        )

        // In the background a second notification, using the sound preference, is shown and the
        // socket is disconnected.
        if (!AppState.isInForeground) {
            NotificationHelper.show(
                repository.application,
                repository.application.resources.getString(R.string.message_received),
                repository.application.resources.getString(R.string.connected_to_chat_content_message),
                notifySound = preferences.notifySound
            )

            repository.socketRepository.disconnect()
        }

        if (preferences.notifyVibrate) {
            repository.vibrator?.vibrate(
                longArrayOf(0, 200, 150, 200)
            )
        }

        Timber.d("Send disconnect find chat")

        // A null token removes every pending callback and message on the repository's handler.
        repository.handler.removeCallbacksAndMessages(null)

        repository.stompWrapper.unsubscribe("/user/topic/find")


        // DispatchRunnable runs on the main thread 400 ms after this post.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(2, repository), 400)

        // Observers get the message last, after the chat id and users are stored.
        repository.messages.postValue(data)
    }
}
