package app.chat2

import timber.log.Timber

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import androidx.lifecycle.MutableLiveData
import com.renbetra.model.Action
import com.renbetra.model.Message
import com.renbetra.model.Preferences
import com.renbetra.model.User
import app.di.AppState
import app.dispatch.DispatchRunnable
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.ChatRemoteData
import settings.SettingsRepository
import socket.RoomEvent
import socket.StompWrapper
import app.ui.StringUtils
import app.util.Vibrator2

class SocketRepository2(
    val messageRepository: MessageRepository,
    val localStore: DatabaseRepository,
    val userRepository: ChatRemoteData,
    val preferenceStore: SettingsRepository,
    val stompWrapper: StompWrapper,
    val application: Application
) {

    var initJob: Job? = null
    var chatJob: Job? = null
    var pingJob: Job? = null
    var actionJob: Job? = null

    var messageLiveData = MutableLiveData<Message>()
    var actionTypeLiveData = MutableLiveData<Action.Type>()
    var actionLiveData = MutableLiveData<Action>()
    var connectedLiveData = MutableLiveData<Boolean>()

    var chatId: String = "00000000-0000-0000-0000-000000000000"
    var pendingRunnable: DispatchRunnable? = null

    val mainHandler = android.os.Handler(Looper.getMainLooper())
    suspend fun redeliverMessages(isExitChatUser: User) {
        Timber.d("Re delivery message")
        val messageEntities = localStore.messagesByAlign(Message.Align.right, Action.Type.made)
        val messages = mutableListOf<Message>().apply {
            messageEntities.forEach {
                Timber.d(it.toString())
                add(
                    Message(
                        id = it.messageId,
                        replyId = it.replyId,
                        text = it.content,
                        related_type = it.type,
                        related_id = it.uuid,
                        status = it.deliveryStatus,
                        fileDeliveryStatus = it.fileDeliveryStatus,
                        align = it.align,
                        date = it.dateTime
                    )
                )
            }
        }

        messages.forEach {
            withContext(Dispatchers.IO) {
                reDeliverMessage(message = it, isExitChatUser = isExitChatUser)
            }
        }
    }

    suspend fun cleared() {
        Timber.d("cleared")
        withContext(Dispatchers.IO) {
            preferenceStore.setChatId("00000000-0000-0000-0000-000000000000")
        }
        withContext(Dispatchers.IO) {
            preferenceStore.setChatData(null)
            preferenceStore.setChatStarted(false)
            preferenceStore.setAntiVulgar(true)
            preferenceStore.setEnableAutoConnect(false)
            preferenceStore.createChatTime = -1L
            preferenceStore.setAutoEndChat(true)
            preferenceStore.setMessageReplyId(0L)
            preferenceStore.setMessageTextBuffer("")
        }

        withContext(Dispatchers.IO) {
            val headers = HashMap<String, String>()
            val isExitChatUser = withContext(Dispatchers.IO) { preferenceStore.getUser() }
            val message = Message(related_id = isExitChatUser.uuid, isEnd = true)
            stompWrapper.send(
                "/app/back",
                headers,
                AppState.json.encodeToString(Message.serializer(), message)
            )
        }

        StompWrapper.unsubscribe(stompWrapper,"/topic/chat.$chatId")
        StompWrapper.unsubscribe(stompWrapper, "/topic/action.$chatId")
        StompWrapper.unsubscribe(stompWrapper,"/topic/ping.$chatId")
        initJob?.cancel()
        chatJob?.cancel()
        pingJob?.cancel()
        actionJob?.cancel()
    }

    suspend fun runInScope() {
        coroutineScope { clearDatabase() }
    }

    fun initialize() {
        Timber.d("SocketRepository init")

        initJob?.cancel()
        initJob = CoroutineScope(Dispatchers.IO).launch {
            val isExitChatUser = withContext(Dispatchers.IO) { preferenceStore.getUser() }
            val preferences = withContext(Dispatchers.IO) { preferenceStore.getPreferences() }
            withContext(Dispatchers.IO) {
                createChatTimeCheck(preferences)
            }
            chatId = isExitChatUser.chatId
            stompWrapper.userUuid = isExitChatUser.uuid

            stompWrapper.connect()
            stompWrapper.eventFlow
                .collect { handleConnectionState(it, isExitChatUser) }
        }
        val isVibratorAvailable = if (Build.VERSION.SDK_INT >= 31) {
            val vm = application.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vm.defaultVibrator.hasVibrator()
        } else {
            val v = application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            v.hasVibrator()
        }

        vibrator = if (isVibratorAvailable) Vibrator2(application.applicationContext) else null
    }

    private suspend fun createChatTimeCheck(preferences: Preferences) {
        Timber.d("createChatTime ${preferences.createChatTime}")

        if (preferences.createChatTime.toInt() == -1) {
            val createChatTime = Date().time
            preferenceStore.sharedPreferences.edit().putLong("create_chat_time", createChatTime).apply()
            preferenceStore.getPreferences()
            Timber.d("createChatTime New ${preferences.createChatTime}")
        }
    }

    var vibrator: Vibrator2? = null

    private suspend fun handleConnectionState(it: RoomEvent, isExitChatUser: User) {
        Timber.d("Connect: %s", it.state)

        when (it.state) {
            RoomEvent.RoomState.OPENED -> {
                val chat = withContext(Dispatchers.IO) {
                    userRepository.restoringChat(chatId, "", "")
                }
                if (chat?.body()?.error != null) {
                    Timber.d("Empty chat: %s", chat.body()?.error)
                    cleared()
                    connectedLiveData.postValue(true)
                    return
                }
                chatJob = CoroutineScope(Dispatchers.IO).launch {
                    subscribeMessage(isExitChatUser)
                }
                actionJob = CoroutineScope(Dispatchers.IO).launch {
                    subscribePing(isExitChatUser)
                }
                pingJob = CoroutineScope(Dispatchers.IO).launch {
                    subscribeAction(isExitChatUser)
                }
                pendingRunnable?.let(mainHandler::removeCallbacks)
                val runnable = DispatchRunnable(10, this, isExitChatUser)
                pendingRunnable = runnable
                mainHandler.postDelayed(runnable, 500L)
                redeliverMessages(isExitChatUser)
            }
            else -> {}
        }
    }

    suspend fun isNoChat() =
        withContext(Dispatchers.IO) { preferenceStore.getUser() }.chatId == "00000000-0000-0000-0000-000000000000"

    suspend fun sendActionType(actionType: Action.Type) {
        try {
            val isExitChatUser = withContext(Dispatchers.IO) { preferenceStore.getUser() }
            val action = Action(0L, isExitChatUser.chatId, isExitChatUser.uuid, actionType)
            Timber.d("sendActionSocket -> id: %s, action: %s", action.id, action.action)
            val sent = stompWrapper.send(
                "/app/action",
                null,
                AppState.json.encodeToString(Action.serializer(), action)
            )
            if (!sent) {
                Timber.d("result: $sent")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun sendAction(action : Action) {
        Timber.d("sendActionSocket -> id: %s, action: %s", action.id, action.action)
        val sent = stompWrapper.send(
            "/app/action",
            null,
            AppState.json.encodeToString(Action.serializer(), action)
        )
        if (!sent) {
            Timber.d("result: $sent")
        }
    }

    fun sendMessage(message: Message) {
        Timber.d("sendMessageSocket -> id: %s, content: %s", message.id, message.content)
        val m = message.copy()
        if (SettingsRepository.preferences.messageEncryptionSupport) {
            m.content = StringUtils.encodeBase64Atbash(m.content.toString())
        }
        val message1 = m
        stompWrapper.send(
            "/app/chat",
            null,
            AppState.json.encodeToString(Message.serializer(), message1)
        )
    }
}
