/*
 * Stores the age text under "age" and emits true without waiting for apply's asynchronous write.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.home.HomeViewModel

suspend fun HomeViewModel.PutAgeCoroutine(age: String, scope: LiveDataScope<Boolean>) {
    settingsRepository.sharedPreferences.edit().putString("age", age).apply()
    scope.emit(true)
}
