package com.renbetra.ui.chat

import app.ads.AdNativeRepository
import app.ads.AdRepository
import app.ads.InterstitialLoadListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renbetra.model.Action
import com.renbetra.model.Message
import com.renbetra.model.User
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.chat.DeleteMessageDatabaseAction
import app.chat.SetTextMessageCoroutine
import app.chat.getUsersCoroutine
import app.chat.isExitChatCoroutine
import app.chat.putHelloEmojiShowCoroutine
import app.chat.putMessageTextCoroutine
import app.chat2.AntiVulgarRepository
import app.chat2.DatabaseRepository
import app.chat2.MessageSender
import app.chat2.SocketRepository
import app.chat2.SocketRepository2
import app.chat2.reDeliverMessage
import settings.SettingsRepository
import stomp.StompWrapper

/**
 * Holds the chat screen's socket, storage, upload and ad work; anything launched in viewModelScope
 * is cancelled when the ViewModel is cleared.
 */
class ChatViewModel(
    val messageRepository: SocketRepository,
    val sessionRepository: DatabaseRepository,
    val preferencesRepository: SettingsRepository,
    val socketRepository: SocketRepository2,
    val antiVulgarRepository: AntiVulgarRepository,
    val uploadRepository: MessageSender,
    private val adRepository: AdRepository,
    private val adNativeRepository: AdNativeRepository,
    val stompWrapper: StompWrapper
) : ViewModel() {

    var timer = Timer()
    var preferencesJob: Job? = null

    private var sendActionJob: Job? = null

    /** The chat socket's events: the partner's typing, messages and the end of the chat. */
    val socketEvents get() = socketRepository

    /**
     * Each new ViewModel opens the socket, starts the sender and wipes stored messages, so history
     * never survives a new chat screen instance.
     */
    init {
        Timber.d("ChatViewModel -> init")
        socketRepository.connect()
        initUploadRepository()
        viewModelScope.launch(Dispatchers.IO) {
            sessionRepository.messageDao.deleteAllMessages()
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
            preferencesRepository.getPreferences()
        }
        emit(preferences)
    }

    fun putMessageReplyId(id: Long) = liveData {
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
            socketRepository.sendActionType(type)
        }
    }

    fun initUploadRepository() {
        uploadRepository.run()
    }

    /** Stores the text as a message answering the stored reply id; the reply id is then spent. */
    fun sendMessage(text: String): LiveData<Any?> = liveData(Dispatchers.IO) {
        val replyId = preferencesRepository.getPreferences().messageReplyId
        SetTextMessageCoroutine(this@ChatViewModel, text, replyId)(this)
        messageRepository.putMessageReplyId(0L)
    }

    fun putHelloEmojiShow() = liveData(Dispatchers.IO) { putHelloEmojiShowCoroutine(this@ChatViewModel) }

    fun saveMessageText(text: String) = liveData(Dispatchers.IO) { putMessageTextCoroutine(this@ChatViewModel, text) }

    /** Both users of the chat; the partner is the one not current. */
    fun getUsers(): LiveData<List<User>> = liveData(Dispatchers.IO) { getUsersCoroutine(this@ChatViewModel) }

    /** True once the stored chat is gone. */
    fun isChatClosed() = liveData(Dispatchers.IO) { isExitChatCoroutine(this@ChatViewModel) }

    /** True once the partner's leaving is in the list. */
    fun isPartnerLeft() = messageRepository.messageDao.observeAll().map { messages ->
        messages.any { it.align == Message.Align.center && it.content == "%disconnect" }
    }

    /** Leaves the chat: `/app/back`, the stored chat reset. */
    fun setExit() = liveData(Dispatchers.IO) {
        socketRepository.cleared()
        emit(true)
    }

    /** The partner's status falls back to connected. */
    fun clearStatus() {
        socketRepository.actionTypeChannel.trySend(Action.Type.stop)
    }

    fun deleteMessage(id: Long) = DeleteMessageDatabaseAction(this, id).run()

    fun clearMessageFromStorage(message: Message) {
        viewModelScope.launch(Dispatchers.IO) { deleteMessage(message.id) }
    }

    /** Sends an own message again, as the chat sends its undelivered ones. */
    fun resendMessage(message: Message) {
        viewModelScope.launch(Dispatchers.IO) {
            reDeliverMessage(message, preferencesRepository.getUser(), socketRepository)
        }
    }

    /** Ignoring the partner is reported to the server; turning it off sends nothing. */
    fun enableUserIgnoring() {
        viewModelScope.launch(Dispatchers.IO) { uploadRepository.postIgnoring() }
    }

    fun disableUserIgnoring() {}

    fun clear() {
        timer.cancel()
    }
}
