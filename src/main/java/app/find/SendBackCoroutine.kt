/*
 * Records HOME as the active fragment in settings.
 */
package app.find

import com.renbetra.model.Preferences

suspend fun FindRepository.sendBackCoroutine() {
    settingsRepository.setActiveFragment(Preferences.ActiveNameFragment.HOME)
}
