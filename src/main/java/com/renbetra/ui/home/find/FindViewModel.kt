/*
 * Holds the find screen's repositories and drives a repeating main-thread timer. On creation it
 * reads preferences on the IO dispatcher inside viewModelScope and logs activeNameFragment. It
 * then starts refreshRunnable on the main Handler, which reposts itself every 3000 ms until
 * onCleared removes it.
 */
package com.renbetra.ui.home.find

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdNativeRepository
import app.ads.AdRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.find2.FindRepository
import settings.SettingsRepository
import stomp.StompWrapper

class FindViewModel(
    val settingsRepository: SettingsRepository,
    val repository: FindRepository,
    adRepository: AdRepository,
    private val adNativeRepository: AdNativeRepository,
    val stompWrapper: StompWrapper
) : ViewModel() {

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        Timber.d( "FindViewModel -> init")
        viewModelScope.launch {
            val preferences =
                withContext(Dispatchers.IO) { settingsRepository.getPreferences() }
            Timber.d( "ActiveNameFragment: ${preferences.activeNameFragment}")
            // Removing any pending callback first keeps only one copy of the loop queued.
            mainHandler.removeCallbacks(refreshRunnable)
            mainHandler.postDelayed(refreshRunnable, 0)

        }

    }

    private val refreshRunnable: Runnable = Runnable {
        // Each run schedules the next one 3000 ms later, so the loop stops only when its callbacks
        // are removed.
        mainHandler.postDelayed(refreshRunnable, 3000)
    }

    /** The find dialog ends the refresh when its view goes. */
    public override fun onCleared() {
        mainHandler.removeCallbacks(refreshRunnable)
    }
}
