/*
 * Reconnects the socket each time the room's event stream reports a state, then emits true into
 * the timer LiveData. Every event cancels the job held in model.preferencesJob and stores a new
 * one, so only the latest reconnect runs to its end. Each job cancels and purges model.timer,
 * connects the socket, resets uploads, waits until it is online, pauses and then emits. An OPENED
 * state gets a short random pause, and any other state gets the fixed wait described below.
 */
package app.chat

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.chat.ChatViewModel
import com.renbetra.util.Debug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import room.RoomEvent.RoomState
import java.util.concurrent.TimeUnit

class ClearedSocketObserver(
    private val model: ChatViewModel,
) {
    suspend fun collect(
        timerLiveData: LiveDataScope<Boolean>
    ) {
        model.stompWrapper.events.collect {

            if (it.state == RoomState.OPENED) {

                // The apply block runs on the result of cancel(), so a new job is launched whether
                // or not an earlier one existed.
                model.preferencesJob?.cancel().apply {
                    model.preferencesJob = CoroutineScope(Dispatchers.b).launch {
                        "cleared -> Connect: %s".Debug(it.state)

                        model.timer.cancel()
                        model.timer.purge()

                        model.socketRepository.connect()
                        model.uploadRepository.reset()
                        model.socketRepository.awaitOnline()

                        // This is a random pause of 50 to 300 ms. Drawing 120 gives delay(120),
                        // since toMillis on milliseconds leaves the value unchanged.
                        delay(
                            TimeUnit.MILLISECONDS.toMillis(
                                (50..300).random().toLong()
                            )
                        )

                        timerLiveData.emit(true)
                    }
                }

            } else {

                // For states other than OPENED, the wait after coming online is a fixed 10 seconds
                // before the signal is emitted. An earlier reconnect job is cancelled first, and
                // the wait ends with this one.
                model.preferencesJob?.cancel()
                model.preferencesJob = CoroutineScope(Dispatchers.b).launch {
                    coroutineScope {

                        model.timer.cancel()
                        model.timer.purge()

                        model.socketRepository.connect()
                        model.uploadRepository.reset()
                        model.socketRepository.awaitOnline()

                        delay(
                            TimeUnit.SECONDS.toMillis(
                                10L
                            )
                        )

                        timerLiveData.emit(true)
                    }
                }

            }
        }
    }
}
