/*
 * A ViewModel whose only action is logging its creation through Timber; it keeps the
 * AdNativeRepository and StompWrapper passed to its constructor.
 */
package com.renbetra.ui.chat.sheet

import androidx.lifecycle.ViewModel
import app.ads.AdNativeRepository
import timber.log.Timber
import stomp.StompWrapper

class ChatExitEmptyViewModel(
    private val adNativeRepository: AdNativeRepository,
    private val stompWrapper: StompWrapper
): ViewModel() {
    init {
        Timber.d("ChatExitEmptyViewModel -> init")
    }
}
