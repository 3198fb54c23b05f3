package app.chat2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.ChatRemoteData
import com.renbetra.model.Action
import com.renbetra.model.Message
import data.ChatApi
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import settings.SettingsRepository
import timber.log.Timber

/**
 * Uploads the files of own messages and sends them with the file's URL as content, and reports the
 * chat partner. Own file messages wait in the database with fileDeliveryStatus made.
 */
class MessageSender(
    private val application: Application,
    private val socketRepository: SocketRepository,
    private val databaseRepository: DatabaseRepository,
    private val settingsRepository: SettingsRepository,
    private val socketRepository2: SocketRepository2,
    private val chatApi: ChatApi,
    private val chatRemoteData: ChatRemoteData,
) {
    /**
     * postValue is needed because uploads run on the IO dispatcher. Values posted quickly in one
     * round may merge, so an observer can see only the last status.
     */
    private val status = MutableLiveData<Message>()

    /** Each file message whose upload ended, with its new fileDeliveryStatus. */
    val uploadStatus: LiveData<Message> = status

    private var job: Job? = null

    /** Starts the uploads; pending files are picked up every second. */
    fun run() {
        // While a loop is alive, a second run does nothing.
        if (job?.isActive == true) return
        job = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                uploadPending()
                delay(1000)
            }
        }
    }

    /**
     * Cancellation stops the old loop at its next suspension point, and a new loop starts at once.
     */
    fun reset() {
        job?.cancel()
        job = null
        run()
    }

    /** Files that failed go again with the next round of uploads. */
    fun retryUpload() {
        CoroutineScope(Dispatchers.IO).launch {
            // Only the user's own right-aligned messages are reset. The loop then sends them again
            // in its next round.
            databaseRepository.getMessagesByAlign(Message.Align.right, Action.TypeFileDeliveryStatus.error).forEach {
                databaseRepository.messageDao.updateFileDeliveryStatus(it.id, Action.TypeFileDeliveryStatus.made)
            }
        }
    }

    /** Each chat screen builds its own sender; one round at a time keeps a file from going twice. */
    private suspend fun uploadPending() = uploads.withLock {
        val user = settingsRepository.getUser()
        databaseRepository.getMessagesByAlign(Message.Align.right, Action.TypeFileDeliveryStatus.made).forEach { message ->
            val url = try {
                // A pending message holds the local file path as content. A missing file fails in
                // the catch and is marked error.
                val file = File(message.content.toString())
                val part = MultipartBody.Part.createFormData(
                    "file", file.name, file.asRequestBody(mimeType(message.type).toMediaTypeOrNull())
                )
                // A non-2xx response or an empty body counts as a failure, the same as an
                // exception.
                chatApi.uploadFile(part).takeIf { it.isSuccessful }?.body()
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            val fileStatus = if (url == null) Action.TypeFileDeliveryStatus.error else Action.TypeFileDeliveryStatus.sent
            // The status is written before sending, so the message leaves the made set and no
            // later round uploads it again.
            databaseRepository.messageDao.updateFileDeliveryStatus(message.id, fileStatus)
            if (url != null) {
                socketRepository2.sendMessage(message.copy(content = url, chatId = user.chatId, uuid = user.uuid,
                    userName = user.userName, userGender = user.gender, fileDeliveryStatus = fileStatus))
            }
            // The posted copy carries no content, only the id and the new status.
            status.postValue(message.copy(content = null, fileDeliveryStatus = fileStatus))
        }
    }

    private fun mimeType(type: Message.Type) = when (type) {
        Message.Type.audio -> "audio/ogg"
        Message.Type.video -> "video/mp4"
        else -> "image/*"
    }

    suspend fun postComplaint() {
        val user = settingsRepository.getUser()
        chatRemoteData.postComplain(user.chatId, user.uuid, user.uuid, "complaint")
    }

    suspend fun postIgnoring() {
        val user = settingsRepository.getUser()
        chatRemoteData.postIgnoring(user.chatId, user.uuid, user.uuid)
    }

    /** Reports the user's own message that broke the policy; the server blocks for the given seconds. */
    suspend fun sendBlockingPolicy(policy: Message.Blocking.Policy, seconds: Int) {
        val user = settingsRepository.getUser()
        chatRemoteData.postComplainV3(user.chatId, user.uuid, user.uuid, "vulgar", policy, seconds)
    }

    private companion object {
        /**
         * The lock lives in the companion object, so every MessageSender instance shares it.
         */
        val uploads = Mutex()
    }
}
