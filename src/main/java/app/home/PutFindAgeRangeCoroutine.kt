/*
 * Writes the two bounds in two separate edits, then emits true without waiting for either
 * asynchronous write.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.home.HomeViewModel

suspend fun HomeViewModel.PutFindAgeRangeCoroutine(ageFrom: Int, ageTo: Int, scope: LiveDataScope<Boolean>) {
    settingsRepository.sharedPreferences.edit().putInt("find_age_from", ageFrom).apply()
    settingsRepository.sharedPreferences.edit().putInt("find_age_to", ageTo).apply()
    scope.emit(true)
}
