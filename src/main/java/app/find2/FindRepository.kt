/*
 * Runs a find session over the socket wrapper: initialize connects and starts the routine that
 * relays socket events, sendFind posts the user's search criteria, and sendBack sends a disconnect
 * and unsubscribes. Delayed callbacks share one main-looper handler, and background jobs are kept
 * in fields.
 */
package app.find2

import android.app.Application
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.chat2.SocketRepository2
import app.di.AppState
import app.find.FindRateLimiter
import app.find.UserRepository

import com.renbetra.model.ChatType
import com.renbetra.model.Message
import com.renbetra.model.Preferences
import com.renbetra.model.User

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber
import settings.SettingsRepository

import stomp.StompWrapper

import app.util.VibrationHelper
import com.renbetra.service.ForegroundService

class FindRepository(
    val userRepository: UserRepository,
    val preferencesRepository: SettingsRepository,
    val stompWrapper: StompWrapper,
    val socketRepository: SocketRepository2,
    detectBotRepository: FindRateLimiter,
    val application: Application,
) {
    /**
     * Cancelled and replaced by each initialize call, so an earlier routine is cancelled before a
     * new one starts.
     */
    var initializeJob: Job? = null
    var findJob: Job? = null
    var backJob: Job? = null
    var vibrator: VibrationHelper? = VibrationHelper(application)
    /**
     * Replaced by newResultLiveData, so anything posted here afterwards reaches only the feed that
     * call returned.
     */
    var messages = MutableLiveData<Message>()
    /**
     * Shared with FindInitializeRoutine, which queues its 500 ms event dispatches here.
     */
    val handler = Handler(Looper.getMainLooper())

    fun sendBack(uuid: String) {
        Timber.d("Send disconnect find")
        // Drops every callback still queued on the handler, including event dispatches inside
        // their 500 ms delay, before the disconnect goes out.
        handler.removeCallbacksAndMessages(null)
        val message = Message(
            uuid = uuid,
            disconnect = true
        )
        val back = AppState.json.encodeToString(Message.serializer(), message)
        val headers = HashMap<String, String>()
        stompWrapper.send("/app/back", headers, back)
        // Runs on its own IO scope, so saving the home fragment may finish after the unsubscribe
        // below.
        backJob = CoroutineScope(Dispatchers.IO).launch {
            preferencesRepository.setActiveFragment(Preferences.ActiveNameFragment.HOME)
        }
        stompWrapper.unsubscribe("/user/topic/find")
    }

    /** Starts the search: on every open connection the find is sent again. */
    fun initialize() {
        ForegroundService.activeFragment = Preferences.ActiveNameFragment.FIND
        initializeJob?.cancel()
        // The scope is bound to no lifecycle; the job lives until cancelled above or finished.
        initializeJob = CoroutineScope(Dispatchers.IO).launch {
            stompWrapper.uuid = preferencesRepository.getUser().uuid
            stompWrapper.connect()
            FindInitializeRoutine(this@FindRepository).run()
        }
    }

    /**
     * A new feed of the find results: a chat found, or a disconnect (with v2blocking when the user
     * is blocked). An earlier search's result is not replayed to it.
     */
    fun newResultLiveData(): LiveData<Message> = MutableLiveData<Message>().also { messages = it }

    suspend fun insertUsers(users: List<User>) = InsertUsersRoutine(users, this).run()

    companion object {
        fun sendFind(
            repository: FindRepository,
            user: User,
            headers: HashMap<String, String>
        ) {
            // Only these fields are copied; every other field keeps the User() default.
            val findUser = User().apply {
                uuid = user.uuid
                userName = user.userName
                type = ChatType.two
                gender = user.gender
                findGender = user.findGender
                age = user.age
                findAgeFrom = user.findAgeFrom
                findAgeTo = user.findAgeTo
                version = 269
                score = user.score
            }
            val findString = AppState.json.encodeToString(User.serializer(), findUser)
            Timber.d("findUser: $findUser")
            Timber.d("sendFind: $findString")
            // Each call overwrites findJob, so it holds only the latest send.
            repository.findJob = CoroutineScope(Dispatchers.IO).launch {
                repository.stompWrapper.send("/app/find", headers, findString)
            }
        }
    }
}
