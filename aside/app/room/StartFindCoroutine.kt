package app.room

import app.ui.StringUtils
import b8.S_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun StartFindCoroutine(repository: RoomRepository, roomId: String) {
    val user = withContext(S_2.b) { StartFindUserCoroutine(repository) }
    val settings = withContext(S_2.b) { StartFindSettingsCoroutine(repository) }

    // Three random digits followed by the Unix time in seconds, for example "4171700000000".
    val randomId = "${(100..999).random()}${System.currentTimeMillis() / 1000}"
    val headers = hashMapOf("purity-id" to StringUtils.encode(randomId))

    val callback = FindCallback(repository, roomId, headers, user)

    // The subscription runs in the IO scope, so this function returns without waiting for it.
    repository.ioScope.launch {
        SubscribeFindCoroutine(repository, headers, callback, user, settings)
    }
}
