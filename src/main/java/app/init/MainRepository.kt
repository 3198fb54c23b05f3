/*
 * Shared holder for one socket connection's state, written and read by the connect collector, the
 * ping collector and the retry task. okCount counts "ok" replies on the ping topic.
 */
package app.init

import timber.log.Timber
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.runner.RetryRunnable
import com.renbetra.model.Action
import java.util.Timer
import kotlinx.coroutines.Job
import settings.SettingsRepository
import app.find.FindRepository
import stomp.StompWrapper

class MainRepository(val storage: SettingsRepository, val stomp: StompWrapper, findRepository: FindRepository, application: Application) {
    var pingJob: Job? = null
    var connectJob: Job? = null
    var retryRunnable: RetryRunnable? = null
    var timer = Timer()
    val handler: Handler = Handler(Looper.getMainLooper())
    var okCount = 0

    fun sendPingSocket(action: Action) {
        Timber.d("sendPingSocket -> chatId: %s, action: %s", action.chatId, action.action)
        // The Action is only logged; the frame sent to /app/checkConnect carries an empty body.
        Timber.d("result: ${stomp.send("/app/checkConnect", null, "")}")
    }
}
