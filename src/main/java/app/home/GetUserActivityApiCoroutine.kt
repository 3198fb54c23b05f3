package app.home

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.UserActivity
import com.renbetra.ui.home.HomeViewModel

suspend fun HomeViewModel.GetUserActivityApiCoroutine(scope: LiveDataScope<UserActivity>) {
    // A null response or body ends without emitting; the score is stored before observers see it.
    val response = userActivityHolder.remoteData.getUserActivity() ?: return
    // The server answers with a list; its first entry is the activity.
    val activity = response.body()?.firstOrNull() ?: return
    settingsRepository.sharedPreferences.edit().putInt("user_score", activity.score).apply()
    scope.emit(activity)
}
