package app.room

import timber.log.Timber

import android.os.Handler
import android.os.Looper
import app.di.AppState
import app.network.FindResponse
import app.notifications.NotificationHelper
import com.renbetra.model.Message
import com.renbetra.model.UUID_EMPTY
import com.renbetra.model.Preferences
import com.renbetra.model.User
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SubscribeFindCoroutine(
    private val roomRepository: RoomRepository,
    private val headers: HashMap<String, String>,
    private val callback: (Boolean) -> Unit,
    private val user: User,
    private val preferences: Preferences
) {
    suspend operator fun invoke() {
        // A null flow means the subscription could not be made; the callback reports false and
        // nothing is collected.
        roomRepository.stompWrapper.subscribe("/user/topic/find", headers)?.also {
            callback(true)
            // Suspends for as long as the find topic keeps emitting; invoke returns only when that
            // flow ends.
            it.collect(FindResultCollector(roomRepository, user, preferences))
        } ?: callback(false)
    }

    private class FindResultCollector(
        private val roomRepository: RoomRepository,
        user: User,
        private val preferences: Preferences
    ) : FlowCollector<FindResponse> {
        override suspend fun emit(value: FindResponse) {
            val json = value.payload
            // Null or blank bodies are skipped entirely, with no message posted and no
            // unsubscribe.
            if (!json.isNullOrBlank()) {
                Timber.d("[Room result]: %s", json)
                val message = AppState.json.decodeFromString(Message.serializer(), json)
                // An all-zero chat id is treated as "no chat found": nothing is saved, but the
                // message is still posted and the subscription dropped below.
                if (message.disconnect || message.chatId == UUID_EMPTY) {
                    if(message.disconnect) {
                        roomRepository.vibrator?.vibrate(longArrayOf(0, 130))
                        // On disconnect stopFind runs here and again after the delay below, so
                        // "/app/back" is sent twice.
                        roomRepository.stopFind()
                    }
                } else {
                    // The chat flag, chat id and users are written before the message is posted,
                    // so observers of messages can read them.
                    // сохраняем флаг
                    withContext(Dispatchers.IO) { roomRepository.settingsRepository.setSecretRoom(true) }
                    // сохраняем chatId
                    withContext(Dispatchers.IO) { roomRepository.settingsRepository.setChatId(message.chatId) }
                    // сохраняем участников диалога
                    roomRepository.insertUsers(message.users)
                    // The chat socket opens once the chat id is stored, so it restores this chat.
                    roomRepository.socketRepository.connect()

                    if(!AppState.isInForeground) {
                        // show notification
                        NotificationHelper.show(
                            roomRepository.application, "Новое сообщение",
                            "Собеседник найден", preferences.notifySound
                        )
                        // With the app not on screen, the socket is stopped right after connecting;
                        // the notification stands in for the live chat.
                        roomRepository.socketRepository.stop()
                    }
                    Timber.d("settings.notifyVibrate ${preferences.notifyVibrate}")
                    if (preferences.notifyVibrate) {
                        roomRepository.vibrator?.vibrate(
                            longArrayOf(0, 120, 100, 120)
                        )
                    }
                }
                // both branches publish the message and drop the find subscription
                roomRepository.messages.postValue(message)
                roomRepository.stompWrapper.unsubscribe("/user/topic/find")
                // stopFind runs 400 ms later on the main thread, after the unsubscribe above has
                // already been issued.
                Handler(Looper.getMainLooper()).postDelayed(
                    { roomRepository.stopFind() }, 400
                )
            }
        }
    }
}
