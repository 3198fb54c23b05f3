package com.renbetra.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.init.CheckActiveFragmentCoroutine
import app.init.MainRepository
import app.init.checkConnect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.SettingsRepository
import stomp.StompWrapper

/**
 * The activity's model: it keeps the connection checked while the app lives and tells which screen
 * to start on.
 */
class MainViewModel(
    val mainRepository: MainRepository,
    val storage: SettingsRepository,
    val stompWrapper: StompWrapper,
) : ViewModel() {

    init {
        // Launched on its own scope rather than viewModelScope, so only onCleared stops it.
        mainRepository.connectJob = CoroutineScope(Dispatchers.IO).launch { mainRepository.checkConnect() }
    }

    /** The screen to start on: RULE, FIND, CHAT or HOME. */
    fun checkActiveFragment() = liveData { CheckActiveFragmentCoroutine(this@MainViewModel).run(this) }

    override fun onCleared() {
        // Either job may be null, and a null job is skipped. timer is cancelled without a check.
        mainRepository.connectJob?.cancel()
        mainRepository.pingJob?.cancel()
        mainRepository.timer.cancel()
    }
}
