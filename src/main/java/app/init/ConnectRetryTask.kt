/*
 * Timer task that counts its own runs in a shared IntRef. It stops the repository timer once three
 * runs have passed or three ping replies have arrived; three runs with no reply also trigger a
 * reconnect.
 */
package app.init

import timber.log.Timber
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class ConnectRetryTask(private val count: Ref.IntRef, private val mainRepository: MainRepository) : TimerTask() {

    override fun run() {
        Timber.d("Attempt ${count.element}, isActiveConnect: ${mainRepository.okCount}")

        // After three attempts without any ping reply, reconnect
        if (count.element >= 3 && mainRepository.okCount == 0) {
            mainRepository.timer.cancel()
            mainRepository.stomp.reconnect()
        } else if (count.element >= 3 || mainRepository.okCount >= 3) {
            mainRepository.timer.cancel()
        }

        count.element++
    }
}
