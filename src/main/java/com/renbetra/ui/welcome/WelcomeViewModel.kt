package com.renbetra.ui.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.di.AppState
import kotlinx.coroutines.Dispatchers
import settings.SettingsRepository

/**
 * The welcome screen's model: reads and keeps the device's registered id.
 */
class WelcomeViewModel(private val repository: SettingsRepository) : ViewModel() {

    /** The id this device is registered under, as the app's start stored it. */
    fun loadUuid() = liveData(Dispatchers.IO) { emit(repository.getUser().uuid) }

    /** Keeps the registered id for the rest of the run. */
    fun cache(uuid: String) {
        // Held in memory only; a new process starts without it until it is cached again.
        AppState.uuid = uuid
    }
}
