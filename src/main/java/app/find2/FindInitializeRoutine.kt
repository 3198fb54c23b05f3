/*
 * Reads the stored user and settings on the IO dispatcher, sets the socket uuid, then schedules a
 * delayed dispatch for each socket event.
 */
package app.find2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindInitializeRoutine(
    private val repository: FindRepository,
) {
    suspend fun run() {
        val user = withContext(Dispatchers.IO) {
            repository.preferencesRepository.getUser()
        }
        val settings = withContext(Dispatchers.IO) {
            repository.preferencesRepository.getPreferences()
        }
        repository.stompWrapper.uuid = user.uuid
        // collect suspends until the flow completes or this coroutine is cancelled.
        repository.stompWrapper.events.collect { event ->
            repository.handler.postDelayed(
                DispatchRunnable(event, repository, user, settings), 500
            )
        }
    }
}
