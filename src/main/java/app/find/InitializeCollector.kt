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

class InitializeCollector<T>(
    private val repository: FindRepository,
    private val mUser: User,
    private val mPreference: Preferences
) :  FlowCollector<T> {

    override suspend fun emit(value: T) {

        val it = value as RoomEvent
        Timber.d("Connect: %s", it.state)

        // Only OPENED starts a search; other states are logged and ignored.
        if (it.state == RoomEvent.RoomState.OPENED) {
            val queryMap = hashMapOf(
                "purity-id" to StringUtils.encodeBase64Atbash(listOf((100..999).random(), System.currentTimeMillis() / 1000).joinToString(""))
            )

            val callback = FindCallback(repository, queryMap, mUser)

            // Cancelled first so a reconnect never leaves two subscriptions running.
            repository.retryJob?.cancel()
            repository.retryJob = CoroutineScope(Dispatchers.IO).launch {
                FindSubscribeCoroutine(repository, queryMap, callback, mUser, mPreference).subscribe()
            }
        }
    }

}
