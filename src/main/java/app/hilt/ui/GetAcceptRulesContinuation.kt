/*
 * Emits the stored acceptRules flag into a LiveData builder scope after loading preferences.
 */
package app.hilt.ui

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.renbetra.ui.rule.RuleViewModel

suspend fun getAcceptRules(collector: LiveDataScope<Boolean?>, ruleViewModel: RuleViewModel) {
    // Preferences are read on the IO dispatcher.
    val ioPreferences = withContext(Dispatchers.IO) {
        ruleViewModel.preferencesRepository.getPreferences()
    }

    // emit resumes only once the LiveData value has been set on the main thread.
    collector.emit(ioPreferences.acceptRules)
}
