package app.hilt.ui

import androidx.lifecycle.LiveDataScope
import b8.S_2
import b8.f_2
import com.renbetra.ui.rule.RuleViewModel

suspend fun getAcceptRules(collector: LiveDataScope<Boolean?>, ruleViewModel: RuleViewModel) {
    // Preferences are read inside the f_2.e block, not directly on the caller.
    val ioPreferences = f_2.e(S_2.b) {
        ruleViewModel.preferencesRepository.getPreferences()
    }

    // Emits the stored flag once per call; no further updates follow.
    collector.emit(ioPreferences.acceptRules)
}
