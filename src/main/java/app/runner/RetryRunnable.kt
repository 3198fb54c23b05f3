package app.runner

import app.init.ConnectRetryTask
import app.init.MainRepository
import com.renbetra.model.Action
import com.renbetra.model.User
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * Kind 3, the connection check: pings /app/checkConnect every five seconds while ConnectRetryTask
 * counts the "ok" answers, and reconnects after three pings without one.
 */
class RetryRunnable(private val kind: Int, private val mainRepository: MainRepository, private val user: User) : Runnable {
    override fun run() {
        // A cancelled Timer accepts no new tasks, so a fresh one replaces it.
        mainRepository.timer.cancel()
        mainRepository.timer = Timer()
        // Old answers must not count toward the new check.
        mainRepository.okCount = 0
        val count = Ref.IntRef()
        mainRepository.timer.schedule(object : TimerTask() {
            override fun run() = mainRepository.sendPingSocket(Action(0L, user.chatId, user.uuid, Action.Type.ping))
        }, 0L, PERIOD)
        // The check starts one period after the first ping, at 5000 ms, so that ping has time to
        // be answered.
        mainRepository.timer.schedule(ConnectRetryTask(count, mainRepository), PERIOD, PERIOD)
    }

    companion object {
        const val PERIOD = 5000L
    }
}
