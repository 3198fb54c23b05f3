package com.renbetra.ui.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import settings.SettingsRepository

class AboutViewModel(private val repository: SettingsRepository) : ViewModel() {

    /** The stored user, read off the main thread. */
    fun getUser() = liveData(Dispatchers.IO) { emit(repository.getUser()) }
}
