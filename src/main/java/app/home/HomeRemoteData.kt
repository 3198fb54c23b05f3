/*
 * Fetches the current user's activity list from the chat API. The user is first read from settings
 * on the IO dispatcher.
 */
package app.home

import timber.log.Timber

import com.renbetra.model.UserActivity
import data.ChatApi
import settings.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class HomeRemoteData(
  val activityApi: ChatApi, val settingsRepository: SettingsRepository
) {

  suspend fun getUserActivity(): Response<List<UserActivity>>? {
    val user = withContext(Dispatchers.IO) {
      settingsRepository.getUser()
    }
    var response: Response<List<UserActivity>>? = null
    try {
      response = activityApi.getActivity(user.uuid)
    } catch (e: Exception) {
      Timber.e("HomeRemoteData.getUserActivity(): $e")
    }
    // If the call throws, response stays null. Both that case and any non-200 reply are only
    // logged, and the caller gets null or the unsuccessful response.
    if (response == null || response.code() != 200) {
      Timber.e("HomeRemoteData.getUserActivity(): $response")
    }
    return response
  }
}
