/*
 * Decides which screen the app should open on, reading the stored user and preferences off the
 * main thread and emitting exactly one ActiveNameFragment into the LiveData scope. The checks run
 * in priority order: rules, then search, then chat, then home, so rules that are not yet accepted
 * win over everything.
 */
package app.init

import timber.log.Timber
import androidx.lifecycle.LiveDataScope
import com.renbetra.service.ForegroundService
import com.renbetra.model.UUID_EMPTY
import com.renbetra.model.Preferences.ActiveNameFragment
import com.renbetra.ui.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckActiveFragmentCoroutine(private val viewModel: MainViewModel) {

    suspend fun run(collector: LiveDataScope<ActiveNameFragment>) {
        val user = withContext(Dispatchers.IO) { viewModel.storage.getUser() }
        val settings = withContext(Dispatchers.IO) { viewModel.storage.getPreferences() }

        Timber.d("User: $user")
        Timber.d("Settings: $settings")

        if (!settings.acceptRules || settings.activeNameFragment == ActiveNameFragment.RULE) {
            collector.emit(ActiveNameFragment.RULE)
        } else if ((settings.activeNameFragment == ActiveNameFragment.FIND || ForegroundService.activeFragment == ActiveNameFragment.FIND)) {
            val time = System.currentTimeMillis() / 1000

            // Search cancel
            val cancel = time - 60 >= settings.expiredFind
            Timber.d("Cancel old search: ${time - 60 - settings.expiredFind} -> $cancel")

            // Timestamps are in seconds, and -1 marks no search. With expiredFind 1000, time 1060
            // gives 1000 >= 1000, so the search is dropped and HOME is shown. Time 1059 keeps FIND
            // and restamps it to 1059, as does a stored -1.
            if (settings.expiredFind > -1 && cancel) {
                Timber.d("Cancel old search")
                viewModel.storage.saveExpiredFind(-1L)
                collector.emit(ActiveNameFragment.HOME)
            } else {
                viewModel.storage.saveExpiredFind(time)
                collector.emit(ActiveNameFragment.FIND)
            }
        } else if (settings.activeNameFragment == ActiveNameFragment.CHAT || user.chatId != UUID_EMPTY) {
            // A chat is still open.
            collector.emit(ActiveNameFragment.CHAT)
        } else {
            collector.emit(ActiveNameFragment.HOME)
        }
    }
}
