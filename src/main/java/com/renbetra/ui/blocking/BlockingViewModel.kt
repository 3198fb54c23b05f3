package com.renbetra.ui.blocking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.blocking.BlockingRepository
import app.blocking.GetUserCoroutine
import app.blocking.PostUpdateBlockingTypeCoroutine
import settings.SettingsRepository
import stomp.StompWrapper

/**
 * The StompWrapper parameter is not stored as a property. The repositories serve the blocking
 * screen's buttons: the stored user for the support mail, and the blocking type update that goes
 * out before the way home.
 */
class BlockingViewModel(val repository: SettingsRepository,
                            val blockingRepository: BlockingRepository,
                            stompWrapper: StompWrapper) : ViewModel() {

    fun getUser() = liveData { GetUserCoroutine(this@BlockingViewModel)(this) }

    /** True once the update went out, false when the server was not connected. */
    fun updateBlockingType() = liveData { PostUpdateBlockingTypeCoroutine(this@BlockingViewModel)(this) }
}
