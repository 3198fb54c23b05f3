package app.init

import timber.log.Timber
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * Ends the ping check after the third attempt or once three ok replies arrive.
 */
class ConnectRetryTask(private val count: Ref.IntRef, private val init: MainRepository) : TimerTask() {

    override fun run() {
        Timber.d("Attempt ${count.element}, isActiveConnect: ${init.okCount}")

        // After three attempts without any ping reply, reconnect
        if (count.element >= 3 && init.okCount == 0) {
            init.timer.cancel()
            init.stomp.reconnect()
        } else if (count.element >= 3 || init.okCount >= 3) {
            init.timer.cancel()
        }

        // Incremented after the check, so the first run sees the starting count.
        count.element++
    }
}
