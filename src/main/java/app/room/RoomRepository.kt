/*
 * Holds the shared state the room search works with: SubscribeFindCoroutine reads its repositories
 * and socket, posts each decoded find result to messages, and calls stopFind to end a search.
 * insertUsers hands users to InsertUsersCoroutine on the IO dispatcher.
 */
package app.room

import timber.log.Timber

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.chat2.SocketRepository2
import app.di.AppState
import app.find.UserRepository
import settings.SettingsRepository
import stomp.StompWrapper
import app.util.VibrationHelper
import com.renbetra.model.Message
import com.renbetra.model.User
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class RoomRepository(
    val userRepository: UserRepository,
    val settingsRepository: SettingsRepository,
    @JvmField val stompWrapper: StompWrapper,
    val socketRepository: SocketRepository2,
    val application: Application
) {
    var job: Job? = null
    val messages: MutableLiveData<Message> = MutableLiveData()
    /**
     * foundMessage is the same LiveData object as messages, so a post to either reaches both sets
     * of observers.
     */
    val foundMessage: MutableLiveData<Message> = messages
    @JvmField val ioScope = CoroutineScope(Dispatchers.IO)
    private val backgroundScope = CoroutineScope(Dispatchers.IO)
    
    /**
     * Stays null until assigned; callers use ?. so vibration is skipped while it is unset.
     */
    var vibrator: VibrationHelper? = null

    suspend fun insertUsers(users: List<User>) {
        withContext(Dispatchers.IO) {
            InsertUsersCoroutine(users, this@RoomRepository)
        }
    }

    fun stopFind() {
        Timber.d("stopFind")
        val message = Message(disconnect = true)
        val json = AppState.json.encodeToString(Message.serializer(), message)
        // The disconnect message goes out before the find topic is unsubscribed.
        stompWrapper.send("/app/back", HashMap(), json)
        stompWrapper.unsubscribe("/user/topic/find")
    }

}
