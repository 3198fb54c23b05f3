package app.find2

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.home.find.FindViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPreferencesContinuation(
    private val collector: LiveDataScope<Boolean>,
    private val viewModel: FindViewModel,
) {
    /**
     * Emits true only after getPreferences returns; if it throws, nothing is emitted.
     */
    suspend fun invoke() {

        withContext(Dispatchers.IO) {
            viewModel.settingsRepository.getPreferences()
        }

        collector.emit(true)
    }
}
