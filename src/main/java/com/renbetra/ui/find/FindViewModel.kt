/*
 * When created, this ViewModel reads the stored preferences on the IO dispatcher and logs the
 * active name fragment. It then asks the FindRepository to prepare the search and to set up
 * vibration, in that order. All of this runs in viewModelScope, so the work is cancelled if the
 * ViewModel is cleared.
 */
package com.renbetra.ui.find

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.find.FindRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import settings.SettingsRepository
import stomp.StompWrapper

class FindViewModel(
    private val settingsRepository: SettingsRepository,
    val repository: FindRepository,
    stompWrapper: StompWrapper,
) : ViewModel() {
    init {
        Timber.d("FindViewModel -> init")
        viewModelScope.launch {
            // withContext suspends this coroutine until the read finishes, so prepareSearch never
            // runs before the preferences are loaded.
            val preference = withContext(Dispatchers.IO) { settingsRepository.getPreferences() }
            Timber.d( "ActiveNameFragment: ${preference.activeNameFragment}")
            repository.prepareSearch()
            //initializing vibration
            repository.initVibration()
        }
    }
}
