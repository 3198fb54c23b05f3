/*
 * Runs one chat session over a STOMP socket. connect() reads the stored user and preferences,
 * opens the socket and, on each OPENED event, asks userRepository.restoringChat whether the stored
 * chat still stands. If it does, the chat, action and ping topics are subscribed and pending
 * outgoing messages are resent. If it reports an error, cleared() resets the stored chat settings,
 * tells the server the user left, leaves the topics and ends the foreground service. chatId is set
 * by the init job and names the topics that stop() later leaves, so connect must run before stop
 * has anything to undo.
 */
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
import com.renbetra.model.UUID_EMPTY
import com.renbetra.model.Preferences
import com.renbetra.service.ForegroundService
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
import room.RoomEvent
import stomp.StompWrapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.ui.StringUtils
import app.util.VibrationHelper

class SocketRepository2(
    val messageRepository: SocketRepository,
    val localStore: DatabaseRepository,
    val userRepository: ChatRemoteData,
    val preferenceStore: SettingsRepository,
    val stompWrapper: StompWrapper,
    val application: Application
) {

    /**
     * Only connect cancels initJob before replacing it. stop cancels all four jobs.
     */
    var initJob: Job? = null
    var chatJob: Job? = null
    var pingJob: Job? = null
    var actionJob: Job? = null

    var messageLiveData = MutableLiveData<Message>()
    var actionTypeLiveData = MutableLiveData<Action.Type>()
    var actionLiveData = MutableLiveData<Action>()
    /**
     * Posted true only when the stored chat is gone as the socket opens. It is exposed through
     * observeDisconnect.
     */
    var connectedLiveData = MutableLiveData<Boolean>()

    /** What the chat socket received: messages, the partner's typing states and read receipts. */
    val messageChannel = Channel<Message>(Channel.CONFLATED)
    /**
     * A conflated channel never suspends a sender. An unread value is replaced by the next one, so
     * a reader sees only the latest typing state or receipt.
     */
    val actionTypeChannel = Channel<Action.Type>(Channel.CONFLATED)
    val actionChannel = Channel<Action>(Channel.CONFLATED)

    /**
     * Set from the stored user when the init job starts. It builds every topic name, so stop must
     * run before it changes.
     */
    var chatId: String = UUID_EMPTY
    /**
     * At most one runnable waits on mainHandler. A newer OPENED event removes the older one before
     * posting its own.
     */
    var pendingRunnable: DispatchRunnable? = null

    val mainHandler = android.os.Handler(Looper.getMainLooper())
    /**
     * Loads the stored messages aligned right whose delivery status is still made, and rebuilds
     * each as a Message with the same fields. Each one is resent in turn, and each withContext
     * finishes before the next message starts.
     */
    suspend fun redeliverMessages(user: User) {
        Timber.d("Re delivery message")
        val messageEntities = localStore.messageDao.getPendingMessages(Message.Align.right, Action.Type.made)
        val messages = mutableListOf<Message>().apply {
            messageEntities.forEach {
                Timber.d(it.toString())
                add(
                    Message(
                        id = it.id,
                        replyId = it.replyId,
                        content = it.content,
                        type = it.type,
                        uuid = it.uuid,
                        action = it.deliveryStatus,
                        fileDeliveryStatus = it.fileDeliveryStatus,
                        align = it.align,
                        dateTime = it.dateTime
                    )
                )
            }
        }

        messages.forEach {
            withContext(Dispatchers.IO) {
                reDeliverMessage(it, user, this@SocketRepository2)
            }
        }
    }

    /**
     * Steps run in order: the chat id is reset first, then the other chat settings, then a
     * disconnect notice goes to the server. Only after that are the topics and jobs ended.
     */
    suspend fun cleared() {
        Timber.d("cleared")
        withContext(Dispatchers.IO) {
            preferenceStore.setChatId(UUID_EMPTY)
        }
        withContext(Dispatchers.IO) {
            preferenceStore.setChatData(null)
            preferenceStore.setChatStarted(false)
            preferenceStore.setAntiVulgar(true)
            preferenceStore.setSecretRoom(false)
            preferenceStore.setEnableAutoConnect(false)
            // -1 marks the creation time as unset, so createChatTimeCheck stamps a new one on the
            // next connect.
            preferenceStore.createChatTime = -1L
            preferenceStore.setAutoEndChat(true)
            preferenceStore.setMessageReplyId(0L)
            preferenceStore.setMessageTextBuffer("")
        }

        withContext(Dispatchers.IO) {
            val headers = HashMap<String, String>()
            val user = withContext(Dispatchers.IO) { preferenceStore.getUser() }
            // Only the user's uuid and disconnect = true are set, which tells /app/back that this
            // user left.
            val message = Message(uuid = user.uuid, disconnect = true)
            stompWrapper.send(
                "/app/back",
                headers,
                AppState.json.encodeToString(Message.serializer(), message)
            )
        }

        // When cleared runs inside initJob, this cancels its own caller. The lines after it do not
        // suspend, so they still run.
        stop()
        // The chat is over, and with it the service that kept it in the background.
        ForegroundService.Companion.ServiceStopper.stopFromContext(application)
    }

    /** Leaves the chat's topics and ends the chat socket's work, keeping the stored chat. */
    fun stop() {
        stompWrapper.unsubscribe("/topic/chat.$chatId")
        stompWrapper.unsubscribe("/topic/action.$chatId")
        stompWrapper.unsubscribe("/topic/ping.$chatId")
        initJob?.cancel()
        chatJob?.cancel()
        pingJob?.cancel()
        actionJob?.cancel()
    }

    /**
     * Unlike stop, this also closes the socket itself.
     */
    fun disconnect() {
        stop()
        stompWrapper.disconnect()
    }

    /** The partner left: the chat ends here too. */
    suspend fun handleDisconnect() = cleared()

    /** The partner came online: what did not reach them goes again. */
    suspend fun respondToPing(user: User) = redeliverMessages(user)

    /**
     * Suspends until the first event whose state is OPENED.
     */
    suspend fun awaitOnline() {
        stompWrapper.events.first { it.state == RoomEvent.RoomState.OPENED }
    }

    suspend fun runInScope() {
        coroutineScope { messageRepository.clearedDatabase() }
    }

    fun connect() {
        Timber.d("SocketRepository init")
        ForegroundService.activeFragment = Preferences.ActiveNameFragment.CHAT

        // Cancelling the previous init job leaves a single collector of stompWrapper.events.
        initJob?.cancel()
        initJob = CoroutineScope(Dispatchers.IO).launch {
            val user = withContext(Dispatchers.IO) { preferenceStore.getUser() }
            val preferences = withContext(Dispatchers.IO) { preferenceStore.getPreferences() }
            withContext(Dispatchers.IO) {
                createChatTimeCheck(preferences)
            }
            // chatId and the socket uuid must be set before connect(), because the topics and the
            // handler depend on them.
            chatId = user.chatId
            stompWrapper.uuid = user.uuid

            stompWrapper.connect()
            // Collects until initJob is cancelled, so the launch never finishes on its own.
            stompWrapper.events
                .collect { handleConnectionState(it, user) }
        }
        // From API 31 the vibrator is reached through VibratorManager. Older versions use
        // VIBRATOR_SERVICE directly.
        val isVibratorAvailable = if (Build.VERSION.SDK_INT >= 31) {
            val vm = application.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vm.defaultVibrator.hasVibrator()
        } else {
            val v = application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            v.hasVibrator()
        }

        // vibrator stays null on devices without a vibrator. It is set right away, while the init
        // job is still running.
        vibrator = if (isVibratorAvailable) VibrationHelper(application.applicationContext) else null
    }

    private suspend fun createChatTimeCheck(preferences: Preferences) {
        Timber.d("createChatTime ${preferences.createChatTime}")

        // Only the -1 marker triggers a stamp. For example, -1L becomes the current epoch
        // milliseconds, and a set time stays as it is.
        if (preferences.createChatTime.toInt() == -1) {
            val createChatTime = Date().time
            // apply() writes asynchronously. The following getPreferences() result is discarded.
            preferenceStore.sharedPreferences.edit().putLong("create_chat_time", createChatTime).apply()
            preferenceStore.getPreferences()
            Timber.d("createChatTime New $createChatTime")
        }
    }

    var vibrator: VibrationHelper? = null

    private suspend fun handleConnectionState(event: RoomEvent, user: User) {
        Timber.d("Connect: %s", event.state)

        // Every state other than OPENED is ignored.
        when (event.state) {
            RoomEvent.RoomState.OPENED -> {
                val chat = withContext(Dispatchers.IO) {
                    userRepository.restoringChat(chatId, "", "")
                }
                // A null response or null body does not count as an error, so the chat goes ahead.
                if (chat?.body()?.error != null) {
                    Timber.d("Empty chat: %s", chat.body()?.error)
                    cleared()
                    connectedLiveData.postValue(true)
                    return
                }
                // The chat stands: complaints and ignoring may go to the server.
                AppState.isReady = true
                // Each topic runs in its own scope on Dispatchers.IO. Its Job is stored so that
                // stop can cancel it.
                chatJob = CoroutineScope(Dispatchers.IO).launch {
                    subscribeMessageSocket(user, this@SocketRepository2)
                }
                actionJob = CoroutineScope(Dispatchers.IO).launch {
                    subscribeActionSocket(user, this@SocketRepository2)
                }
                pingJob = CoroutineScope(Dispatchers.IO).launch {
                    subscribePingSocket(user, this@SocketRepository2)
                }
                pendingRunnable?.let(mainHandler::removeCallbacks)
                val runnable = DispatchRunnable(10, this, user)
                pendingRunnable = runnable
                // The runnable runs on the main thread 500 ms after the socket opens.
                mainHandler.postDelayed(runnable, 500L)
                redeliverMessages(user)
            }
            else -> {}
        }
    }

    /**
     * Reads the stored user rather than the chatId field, so it holds true even before connect.
     */
    suspend fun isNoChat() =
        withContext(Dispatchers.IO) { preferenceStore.getUser() }.chatId == UUID_EMPTY

    suspend fun sendActionType(actionType: Action.Type) {
        try {
            val user = withContext(Dispatchers.IO) { preferenceStore.getUser() }
            // The id is 0, and the chat and sender come from the stored user, not from chatId.
            val action = Action(0L, user.chatId, user.uuid, actionType)
            Timber.d("sendActionSocket -> id: %s, action: %s", action.id, action.action)
            val sent = stompWrapper.send(
                "/app/action",
                null,
                AppState.json.encodeToString(Action.serializer(), action)
            )
            // A false result from send is only logged. Any exception is caught and logged, so
            // callers never see a failure.
            if (!sent) {
                Timber.d("result: $sent")
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Sends the caller's Action unchanged, and without a try block, so exceptions reach the
     * caller.
     */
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

    /** The partner's typing states and receipts, as the chat screen shows them. */
    fun observeActions(): LiveData<Action.Type> =
        merge(actionChannel.receiveAsFlow().map { it.action }, actionTypeChannel.receiveAsFlow()).asLiveData()

    fun observeMessages(): LiveData<Message> = messageChannel.receiveAsFlow().asLiveData()

    /** The stored chat was gone when the socket opened. */
    fun observeDisconnect(): LiveData<Boolean> = connectedLiveData

    /**
     * The copy is encoded so the caller's message keeps its plain content. The result of send is
     * ignored.
     */
    fun sendMessage(message: Message) {
        Timber.d("sendMessageSocket -> id: %s, content: %s", message.id, message.content)
        val m = message.copy()
        // The flag is read from SettingsRepository's shared preferences on every send.
        if (SettingsRepository.preferences.messageEncryptionSupport) {
            m.content = StringUtils.encodeBase64Atbash(m.content.toString())
        }
        stompWrapper.send(
            "/app/chat",
            null,
            AppState.json.encodeToString(Message.serializer(), m)
        )
    }
}
