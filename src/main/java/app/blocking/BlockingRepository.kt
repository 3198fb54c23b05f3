/*
 * Fetches the stored user on the IO dispatcher, then asks the chat API to update the blocking type
 * for that user's uuid.
 */
package app.blocking

import data.ChatApi
import settings.SettingsRepository
import network.ApiResponse
import stomp.StompWrapper
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlockingRepository(
    val settingsRepository: SettingsRepository,
    val chatApi: ChatApi,
    stompWrapper: StompWrapper
) {

    suspend fun postUpdateBlockingType(): ApiResponse? {
        val user = withContext(Dispatchers.IO) { settingsRepository.getUser() }

        // API failures are logged and returned as null, but errors from getUser are not caught
        // here.
        return try {
            chatApi.updateBlockingType(user.uuid)
        } catch (ex: Exception) {
            Timber.e("BlockingRepository.postUpdateBlockingType(): $ex")
            null
        }
    }
}
