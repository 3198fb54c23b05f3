/*
 * Loads the user and preferences on the IO dispatcher and builds a purity-id header, then launches
 * the find subscription in the repository's IO scope without waiting for it.
 */
package app.room

import app.ui.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun StartFindCoroutine(repository: RoomRepository, roomId: String) {
    val user = withContext(Dispatchers.IO) { StartFindUserCoroutine(repository) }
    val settings = withContext(Dispatchers.IO) { StartFindSettingsCoroutine(repository) }

    // Three random digits then epoch seconds: 417 and 1700000000 give "4171700000000".
    val randomId = "${(100..999).random()}${System.currentTimeMillis() / 1000}"
    val headers = hashMapOf("purity-id" to StringUtils.encodeBase64Atbash(randomId))

    val callback = FindSubscriptionCallback(repository, roomId, headers, user)

    repository.ioScope.launch {
        SubscribeFindCoroutine(repository, headers, callback, user, settings)()
    }
}
