/*
 * Builds outgoing chat messages stamped with the current user from SettingsRepository, stores them
 * through DatabaseRepository and returns them to the caller. Text goes through sendMessage, which
 * draws an id, lets createMessage fill in the user fields and inserts the row on Dispatchers.IO.
 * File sends first copy a picked image into a temp file, then pass that file's path as the content
 * to sendMessage; video types or an IOException end with an empty Message instead.
 * deleteStaleMessages deletes each row the DAO reports as stale and emits it on removedMessages,
 * so collectors can drop it too.
 */
package app.chat2

import app.ui.ImageCompressor
import android.net.Uri
import com.renbetra.model.Message
import com.renbetra.model.User
import com.renbetra.ui.chat.filemanager.DataFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.messages.MessageEntry
import settings.SettingsRepository
import app.ui.StringUtils
import com.renbetra.model.Action
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SocketRepository(
    private val application: Application,
    val database: DatabaseRepository,
    private val settingsRepository: SettingsRepository
) {
    /**
     * No replay or buffer is set, so emit suspends until every current subscriber has received the
     * message, and a message emitted while nobody collects is lost.
     */
    private val messageFlow =
        MutableSharedFlow<Message>()

    val removedMessages: SharedFlow<Message> =
        messageFlow.asSharedFlow()

    private val isSending = MutableLiveData<Boolean>()

    /**
     * The user is read on Dispatchers.IO and supplies chatId, uuid, userName and gender, while
     * align and dateTime are left at the Message defaults.
     */
    private suspend fun createMessage(
        id: Long,
        replyId: Long,
        type: Message.Type,
        status: Action.TypeFileDeliveryStatus = Action.TypeFileDeliveryStatus.made,
        content: String? = null,
    ): Message {

        val user: User = withContext(Dispatchers.IO) {
            buildMessageUser()
        }

        return Message().apply {
            this.id = id
            this.replyId = replyId
            this.chatId = user.chatId
            this.uuid = user.uuid
            this.userName = user.userName
            this.userGender = user.gender
            this.content = content
            this.type = type
            this.fileDeliveryStatus = status
        }
    }

    suspend fun convertComplainMessages(data: List<Message>): List<Message> {
        Timber.d("convertMessageFromComplain")
        val users: User = withContext(Dispatchers.IO) {
            convertComplainUser()
        }

        // Each copy keeps only id, type, align, uuid, userName and content; every other field
        // falls back to the Message defaults.
        val result: List<Message> = data
            .map {
                Message(
                    id = it.id,
                    type = it.type,
                    align = it.align,
                    uuid = it.uuid,
                    userName = it.userName,
                    content = it.content
                )
            }

        return result
    }

    suspend fun sendMessage(
        type: Message.Type,
        content: String,
        replyId: Long,
    ): Message {
        val messageId: Long = StringUtils.generateId(4, 7)

        val message: Message = createMessage(
            id = messageId,
            replyId = replyId,
            type = type,
            content = content
        )

        // The row is written before returning, with deliveryStatus made, so the caller gets a
        // message that is already in the database.
        withContext(Dispatchers.IO) {
            insertMessage(message)
        }

        return message
    }

    suspend fun sendFileMessage(
        dataFile: DataFile,
        type: Message.Type,
        replyId: Long,
    ): Message {

        // Stays empty and is returned as is when storing the file fails
        var message: Message = Message()
        try {

            // An IOException thrown by the copy or by the video branch lands in the catch below.
            message = withContext(Dispatchers.IO) {
                insertMessageFile(dataFile, type)
            }

        } catch (e: IOException) {
            Timber.e(e)
            return message
        }

        // The temp file path becomes the text content, and sendMessage assigns a new id and the
        // user fields.
        return sendMessage(
            type = message.type,
            content = message.content!!,
            replyId = replyId
        )
    }

    suspend fun deleteStaleMessages() {
        val oldMessageEntries: List<MessageEntry> = database.messageDao.getStaleMessages()
        val oldMessages: List<Message> = oldMessageEntries
            .map {
                Message(
                    id = it.id,
                    content = it.content,
                    type = it.type,
                    fileDeliveryStatus = it.fileDeliveryStatus,
                )
            }

        oldMessages.forEach { message ->
            Timber.d("Get old message.id: ${message.id}, content: ${message.content}")
            Timber.d(message.toString())

            // The row is deleted before the emit, which suspends until current collectors have
            // taken the message.
            database.messageDao.deleteById(message.id)

            messageFlow.emit(message)
        }
    }

    val messageDao get() = database.messageDao

    suspend fun buildMessageUser(): User = settingsRepository.getUser()
    suspend fun insertMessage(message: Message): Long = withContext(Dispatchers.IO) {
        database.insertMessage(message)
    }
    private suspend fun convertComplainUser(): User = settingsRepository.getUser()
    private suspend fun insertMessageFile(file: DataFile, type: Message.Type): Message = withContext(Dispatchers.IO) {
        val message = Message()

        // The temp file's extension is derived from the MIME type before any branch runs, so the
        // file is requested for video types too.
        val tmpFile = ImageCompressor.createTempImageFile(
            application,
            ImageCompressor.extensionForMimeType(file.mimeType.toString()))

        val outputStream: FileOutputStream
        when(file.mimeType) {
            "image/jpg",
            "image/gif",
            "image/jpeg",
            "image/png" -> {
                Timber.d("tmpFile: $tmpFile")
                Timber.d("tmpFile Uri.parse: ${Uri.parse(file.contentUri)}")
                val inputStream: InputStream? = application.contentResolver.openInputStream(Uri.parse(file.contentUri))
                outputStream = FileOutputStream(tmpFile)
                // If openInputStream returns null, nothing is copied, yet the temp file path still
                // becomes the content.
                inputStream?.copyTo(outputStream)
                outputStream.close()
                inputStream?.close()
                message.type = type
                message.content = tmpFile.toString()
            }

            "video/webm",
            "video/mp4"       -> {
                message.type = Message.Type.video
                // Video types are not copied; the IOException makes sendFileMessage return its
                // empty Message.
                throw IOException()
            }
        }
        message
    }

    /** The message the next one answers, kept until that one is sent. */
    suspend fun putMessageReplyId(messageId: Long) = withContext(Dispatchers.IO) {
        settingsRepository.setMessageReplyId(messageId)
    }
}
