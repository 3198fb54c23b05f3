/*
 * Mirrors acceptRule for refusal: on the IO dispatcher it clears rule acceptance and stores the
 * NONE fragment, then posts NONE to the view model.
 */
package app.hilt.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.renbetra.model.Preferences
import com.renbetra.ui.rule.RuleViewModel

suspend fun failedRule(ruleViewModel: RuleViewModel) {
    withContext(Dispatchers.IO) {
        ruleViewModel.preferencesRepository.setAcceptRules(false)
        ruleViewModel.preferencesRepository.setActiveFragment(Preferences.ActiveNameFragment.NONE)
    }
    ruleViewModel.activeNameFragment.postValue(Preferences.ActiveNameFragment.NONE)
}
