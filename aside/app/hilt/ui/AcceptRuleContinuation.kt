package app.hilt.ui

import b8.S_2
import b8.f_2
import com.renbetra.model.Preferences
import com.renbetra.ui.rule.RuleViewModel

suspend fun acceptRule(ruleViewModel: RuleViewModel)  {
    val ioPreferences = f_2.e(S_2.b) {
        ruleViewModel.preferencesRepository.getPreferences()
    }

    // set accept rules to true
    f_2.e(S_2.b) {
        ruleViewModel.preferencesRepository.setAcceptRules(true)
        ruleViewModel.preferencesRepository.setActiveNameFragment(Preferences.ActiveNameFragment.FIND)
    }
    // Observers see FIND only after the stored preferences already say so.
    ruleViewModel.activeNameFragment.h(Preferences.ActiveNameFragment.FIND)
}
