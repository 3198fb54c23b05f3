package app.init

import timber.log.Timber
import androidx.lifecycle.LiveDataScope
import app.state.FragmentState
import com.renbetra.model.Preferences.ActiveNameFragment
import com.renbetra.ui.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckActiveFragmentCoroutine(private val viewModel: MainViewModel) {

    suspend fun run(collector: LiveDataScope<ActiveNameFragment>) {
        val user = withContext(Dispatchers.IO) { viewModel.storage.getUser() }
        val settings = withContext(Dispatchers.IO) { viewModel.storage.getSettings() }

        Timber.d("User: $user")
        Timber.d("Settings: $settings")

        // Rules not accepted always wins, even over a saved FIND state.
        if (!settings.getAcceptRules() || settings.getActiveNameFragment() == ActiveNameFragment.RULE) {
            collector.emit(ActiveNameFragment.RULE)
        } else if ((settings.getActiveNameFragment() == ActiveNameFragment.FIND || FragmentState.activeFragment == ActiveNameFragment.FIND)) {
            // Times are in seconds, matching the stored expiry.
            val time = System.currentTimeMillis() / 1000

            // 1. Search Cancel ***
            val cancel = time - 60 >= settings.getExpiredFind()
            Timber.d("Cancel old search: ${time - 60 - settings.getExpiredFind()} -> $cancel")

            // An expiry of -1 means no search is pending; a fresh time is then saved.
            if (settings.getExpiredFind() > -1 && cancel) {
                Timber.d("Cancel old search")
                viewModel.storage.saveTime(-1L)
                collector.emit(ActiveNameFragment.HOME)
            } else {
                viewModel.storage.saveTime(time)
                collector.emit(ActiveNameFragment.FIND)
            }
        }
        // Always emitted, so observers receive HOME last even after RULE or FIND.
        collector.emit(ActiveNameFragment.HOME)
    }
}
