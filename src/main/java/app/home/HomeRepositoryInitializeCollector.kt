/*
 * Reacts to STOMP connection events. Each time the connection opens, it replaces the holder's
 * refresh job with a new IO coroutine. That coroutine subscribes to the activity topic and passes
 * each message to StompActivityCollector.
 */
package app.home

import timber.log.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import room.RoomEvent

class HomeRepositoryInitializeCollector(val repository: UserActivityHolder) :
  FlowCollector<RoomEvent> {

  override suspend fun emit(value: RoomEvent) {
    Timber.d("Connect: %s", value.state)
    if (value.state == RoomEvent.RoomState.OPENED) {
      // Cancelling the old job first stops a reopened connection from stacking duplicate
      // subscriptions.
      repository.refreshJob?.cancel(null)
      Timber.d("stompSubscribe")
      repository.refreshJob = CoroutineScope(Dispatchers.IO).launch {
        repository.stompWrapper.subscribe("/topic/activity", null)?.collect(StompActivityCollector(repository))
      }
    }
  }
}
