package com.renbetra.ui.rule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.hilt.ui.acceptRule
import com.renbetra.model.Preferences
import kotlinx.coroutines.launch
import settings.SettingsRepository

/** The rules screen's model: acceptance is stored, then the next screen is named. */
class RuleViewModel(val preferencesRepository: SettingsRepository) : ViewModel() {
    /**
     * The writable side of ruleState.
     */
    val activeNameFragment = MutableLiveData<Preferences.ActiveNameFragment>()

    /** The screen chosen by accepting or declining; NONE ends the app. */
    val ruleState: LiveData<Preferences.ActiveNameFragment> get() = activeNameFragment

    fun sendRules() {
        // It runs in viewModelScope, so if the model is cleared first, a store still running is
        // cancelled.
        viewModelScope.launch { acceptRule(this@RuleViewModel) }
    }

    /**
     * The value is read again each time the returned LiveData becomes observed.
     */
    fun getAcceptRules() = liveData { app.hilt.ui.getAcceptRules(this, this@RuleViewModel) }
}
