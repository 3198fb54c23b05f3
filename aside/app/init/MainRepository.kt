package app.init

import L8.a_2
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.runner.RetryRunnable
import com.renbetra.model.Action
import java.util.Timer
import kotlinx.coroutines.Job
import app.di.SettingsRepository
import app.find.FindRepository
import app.messages.StompWrapper

class MainRepository(val storage: SettingsRepository, val stomp: StompWrapper, detectBotRepository: FindRepository, application: Application) {
    var pingJob: Job? = null
    var connectJob: Job? = null
    var retryRunnable: RetryRunnable? = null
    /**
     * Once cancelled a Timer accepts no new tasks, so it must be replaced before rescheduling.
     */
    var timer = Timer()
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Counts ok ping replies; read by ConnectRetryTask from the timer thread.
     */
    var okCount = 0

    fun sendPingSocket(action: Action) {
        a_2.a.b("sendPingSocket -> chatId: %s, action: %s", action.chatId, action.action)
        // Sends an empty body; the action is used only for logging.
        a_2.a.b("result: ${stomp.send("/app/checkConnect", null, "")}")
    }
}
