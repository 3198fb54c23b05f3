/*
 * Works like the search gender save, but under the key "gender", and emits true without waiting
 * for the write.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.Gender
import com.renbetra.ui.home.HomeViewModel

suspend fun HomeViewModel.PutGenderCoroutine(gender: Gender, scope: LiveDataScope<Boolean>) {
    settingsRepository.sharedPreferences.edit().putString("gender", gender.name).apply()
    scope.emit(true)
}
