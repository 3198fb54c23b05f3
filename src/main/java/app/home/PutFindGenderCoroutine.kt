/*
 * Stores the enum constant's name under "find_gender", so the saved text follows that name, then
 * emits true.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.Gender
import com.renbetra.ui.home.HomeViewModel

suspend fun HomeViewModel.PutFindGenderCoroutine(gender: Gender, scope: LiveDataScope<Boolean>) {
    settingsRepository.sharedPreferences.edit().putString("find_gender", gender.name).apply()
    scope.emit(true)
}
