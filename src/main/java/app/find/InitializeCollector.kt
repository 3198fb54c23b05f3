/*
 * Logs every room event and acts only on OPENED: it builds a query map with a fresh purity-id and
 * a FindCallback over that map, cancels the previous retryJob and starts a subscribe coroutine on
 * IO in its place.
 */
package app.find

import timber.log.Timber

import room.RoomEvent
import app.ui.StringUtils
import com.renbetra.model.Preferences
import com.renbetra.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class InitializeCollector(
    private val repository: FindRepository,
    private val user: User,
    private val preferences: Preferences
) : FlowCollector<RoomEvent> {

    override suspend fun emit(value: RoomEvent) {

        Timber.d("Connect: %s", value.state)

        if (value.state == RoomEvent.RoomState.OPENED) {
            // The id joins a random 100..999 value, such as 417, with the current Unix seconds,
            // then encodes the result.
            val queryMap = hashMapOf(
                "purity-id" to StringUtils.encodeBase64Atbash(listOf((100..999).random(), System.currentTimeMillis() / 1000).joinToString(""))
            )

            val callback = FindCallback(repository, queryMap, user)

            // Cancelling first keeps an earlier subscribe from running beside the new one when
            // OPENED repeats.
            repository.retryJob?.cancel()
            repository.retryJob = CoroutineScope(Dispatchers.IO).launch {
                FindSubscribeCoroutine(repository, queryMap, callback, user, preferences).subscribe()
            }
        }
    }

}
