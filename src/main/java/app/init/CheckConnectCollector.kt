/*
 * Reacts to each connection state event. It records in AppState whether the room is open and, on
 * every OPENED event, starts listening for ping replies and schedules a fresh retry runnable on
 * the main-thread handler.
 */
package app.init

import timber.log.Timber
import app.di.AppState
import room.RoomEvent
import app.runner.RetryRunnable
import com.renbetra.model.User
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CheckConnectCollector(
    private val mainRepository: MainRepository,
    private val user: User
) : FlowCollector<RoomEvent> {

    override suspend fun emit(value: RoomEvent) {
        Timber.d("Connect: %s", value.state)
        // Screens that talk to the server (the room's code, the blocking update) wait for this.
        AppState.isConnected = value.state == RoomEvent.RoomState.OPENED

        if (value.state == RoomEvent.RoomState.OPENED) {
            // subscribePing
            mainRepository.pingJob = CoroutineScope(Dispatchers.IO).launch {
                PingTopicCoroutine(mainRepository).run()
            }

            // Any runnable still queued from an earlier OPENED event is removed first, so only the
            // newest one stays pending.
            mainRepository.retryRunnable?.let {
                mainRepository.handler.removeCallbacks(it)
            }
            mainRepository.retryRunnable = RetryRunnable(3, mainRepository, user)
            mainRepository.retryRunnable?.let {
                mainRepository.handler.postDelayed(it, 0L)
            }
        }
    }
}
