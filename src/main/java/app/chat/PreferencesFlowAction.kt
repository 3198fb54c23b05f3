/*
 * Emits the current SettingsRepository.preferences once into the LiveData scope, with no later
 * updates.
 */
package app.chat

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.Preferences
import settings.SettingsRepository

class PreferencesFlowAction {
    suspend fun collect(collector: LiveDataScope<Preferences>) {
        collector.emit(SettingsRepository.preferences)
    }
}
