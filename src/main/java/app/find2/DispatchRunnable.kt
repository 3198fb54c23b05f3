/*
 * Reacts to a room connection event. When the state is OPENED, it builds a new purity-id
 * parameter, wraps it with the repository and user in a StompMessage, and runs
 * FindSubscribeContinuation on an IO coroutine kept in repository.findJob.
 */
package app.find2

import room.RoomEvent
import app.ui.StringUtils
import com.renbetra.model.Preferences
import com.renbetra.model.User
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DispatchRunnable internal constructor(
    private val event: RoomEvent,
    private val repository: FindRepository,
    private val findUser: User,
    private val preferences: Preferences,
) : Runnable {

    override fun run() {
        Timber.d("Connect: %s", event.state)

        // When the event is not OPENED, the run does nothing and sets no retry.
        if (event.state == RoomEvent.RoomState.OPENED) {
            val params = HashMap<String, String>()
            // The raw value is a random number from 100 to 999 followed by epoch seconds; for
            // example, 427 and 1000 s give "4271000" before encoding.
            val purityId = StringUtils.encodeBase64Atbash("" + (100..999).random() + System.currentTimeMillis() / 1000L)
            params.put("purity-id", purityId)

            val stompMessage = StompMessage(repository, findUser, params)

            // Only one send job runs at a time
            repository.findJob?.cancel()

            // The job is stored so that the next opened event can cancel it.
            repository.findJob = CoroutineScope(Dispatchers.IO).launch {
                FindSubscribeContinuation(repository, params, stompMessage, findUser, preferences).subscribe()
            }
        }
    }
}
