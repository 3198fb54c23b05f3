package com.renbetra.ui.chat

import app.ads.AdNativeRepository
import app.ads.AdRepository
import app.ads.InterstitialLoadListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.renbetra.model.Action
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.chat2.AntiVulgarRepository
import app.chat2.DatabaseRepository
import app.chat2.MessageSender
import app.chat2.SocketRepository
import app.chat2.SocketRepository2
import settings.SettingsRepository
import stomp.StompWrapper

/**
 * Holds the chat screen's socket, storage, upload and ad work; anything launched in viewModelScope
 * is cancelled when the ViewModel is cleared.
 */
class ChatViewModel(
    private val messageRepository: SocketRepository,
    private val sessionRepository: DatabaseRepository,
    private val preferencesRepository: SettingsRepository,
    private val socketRepository: SocketRepository2,
    private val antiVulgarRepository: AntiVulgarRepository,
    private val uploadRepository: MessageSender,
    private val adRepository: AdRepository,
    private val adNativeRepository: AdNativeRepository,
    private val stompWrapper: StompWrapper
) : ViewModel() {

    private val timer = Timer()
    private var preferencesJob: Job? = null

    private var sendActionJob: Job? = null

    /**
     * Each new ViewModel opens the socket, starts the sender and wipes stored messages, so history
     * never survives a new chat screen instance.
     */
    init {
        Timber.d("ChatViewModel -> init")
        socketRepository.connect()
        initUploadRepository()
        viewModelScope.launch(Dispatchers.IO) {
            sessionRepository.deleteAllMessages()
        }
    }

    fun loadInterstitialAd() {
        adRepository.interstitialLoader = InterstitialAdLoader(adRepository.application).apply {
            setAdLoadListener(InterstitialLoadListener(adRepository))
        }
        // The unit id is passed through unchanged; the ad loads only if this string is a valid
        // unit id.
        val adRequestConfiguration = AdRequestConfiguration.Builder("YOUR_INTERSTITIAL_AD_UNIT_ID").build()
        adRepository.interstitialLoader?.loadAd(adRequestConfiguration)
    }

    /**
     * Each call starts a fresh IO read; observers get exactly one emitted value per call.
     */
    fun loadPreferences() = liveData {
        val preferences = withContext(Dispatchers.IO) {
            preferencesRepository.fetchPreferences()
        }
        emit(preferences)
    }

    fun loadMessages(id: Long) = liveData {
        emit(messageRepository.putMessageReplyId(id))
    }

    /**
     * Only the latest action is kept: cancelling the previous job means a quick audio-then-stop
     * sequence sends stop even if audio is still pending.
     */
    fun sendActionSocket(type: Action.Type) {
        sendActionJob?.cancel()
        // This scope is not tied to the ViewModel, so a job still running is not cancelled when
        // the screen is cleared.
        sendActionJob = CoroutineScope(Dispatchers.IO).launch {
            socketRepository.sendAction(type)
        }
    }

    fun initUploadRepository() {
        uploadRepository.run()
    }
}
