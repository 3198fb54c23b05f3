package app.find

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.chat2.SocketRepository2
import app.di.AppState
import settings.SettingsRepository
import stomp.StompWrapper
import app.util.VibrationHelper
import com.renbetra.model.Message
import kotlinx.coroutines.Job

/**
 * Shares dependencies and mutable search state across the find flow. The jobs and the vibrator are
 * assigned from outside, and the vibrator may stay null.
 */
class FindRepository  constructor(
    userRepository: UserRepository,
    settingsRepository: SettingsRepository,
    stompWrapper: StompWrapper,
    socketRepository: SocketRepository2,
    detectBotRepository: FindRateLimiter,
    application: Application
) {
    val userRepository = userRepository
    val settingsRepository = settingsRepository
    val stomp = stompWrapper
    val socket = socketRepository
    var searchJob: Job? = null
    var retryJob: Job? = null
    var findJob: Job? = null

    var vibrator: VibrationHelper? = null
    val application = application

    /**
     * Receives every decoded find result, both disconnects and matches. The find screen sets a
     * fresh one for each of its views.
     */
    var messageLiveData: MutableLiveData<Message> = MutableLiveData()

    /** Ends what an earlier search left running, so that a new one starts clean. */
    fun prepareSearch() = TaskRunnable(0, this).run()

    fun initVibration() {
        vibrator = VibrationHelper(application)
    }

    /** Stops the search: leaves the server's queue and the find topic, and ends the search's jobs. */
    fun stop() {
        stomp.send("/app/back", HashMap(), AppState.json.encodeToString(Message.serializer(), Message(disconnect = true)))
        stomp.unsubscribe("/user/topic/find")
        TaskRunnable(0, this).run()
    }
}
