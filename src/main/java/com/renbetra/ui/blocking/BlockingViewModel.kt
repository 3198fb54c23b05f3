package com.renbetra.ui.blocking

import androidx.lifecycle.ViewModel
import app.blocking.BlockingRepository
import settings.SettingsRepository
import stomp.StompWrapper

/**
 * The StompWrapper parameter is not stored as a property, and neither repository is used in this
 * class.
 */
class BlockingViewModel(private val repository: SettingsRepository,
                            private val stompSource: BlockingRepository,
                            stompWrapper: StompWrapper) : ViewModel()
