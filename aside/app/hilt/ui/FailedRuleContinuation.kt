package app.hilt.ui

import b8.S_2
import b8.f_2
import com.renbetra.model.Preferences
import com.renbetra.ui.rule.RuleViewModel

suspend fun failedRule(ruleViewModel: RuleViewModel) {
    // Stored values are reset to false and NONE before observers are told.
    f_2.e(S_2.b) {
        ruleViewModel.preferencesRepository.setAcceptRules(false)
        ruleViewModel.preferencesRepository.setActiveNameFragment(Preferences.ActiveNameFragment.NONE)
    }
    // Observers receiving NONE here mirrors what was just stored.
    ruleViewModel.activeNameFragment.h(Preferences.ActiveNameFragment.NONE)
}
