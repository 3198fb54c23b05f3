/*
 * Emits the preferences SettingsRepository currently holds into the LiveData scope, without
 * loading them first.
 */
package app.find2

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.Preferences
import settings.SettingsRepository

class GetSettingsContinuation(private val collector: LiveDataScope<Preferences>) {
    suspend fun invoke() {

        collector.emit(SettingsRepository.preferences)
        return
    }
}
