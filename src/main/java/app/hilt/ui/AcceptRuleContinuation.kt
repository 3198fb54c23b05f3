/*
 * Marks the rules as accepted: it reads preferences, then saves acceptance and the FIND fragment
 * on the IO dispatcher, and finally publishes FIND to the view model.
 */
package app.hilt.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.renbetra.model.Preferences
import com.renbetra.ui.rule.RuleViewModel

suspend fun acceptRule(ruleViewModel: RuleViewModel)  {
    val ioPreferences = withContext(Dispatchers.IO) {
        ruleViewModel.preferencesRepository.getPreferences()
    }

    // set accept rules to true
    withContext(Dispatchers.IO) {
        ruleViewModel.preferencesRepository.setAcceptRules(true)
        ruleViewModel.preferencesRepository.setActiveFragment(Preferences.ActiveNameFragment.FIND)
    }
    // postValue works from any thread and keeps the live fragment in step with the one just
    // stored.
    ruleViewModel.activeNameFragment.postValue(Preferences.ActiveNameFragment.FIND)
}
