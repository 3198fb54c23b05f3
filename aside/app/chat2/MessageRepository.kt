package app.chat2

import android.content.Context
import android.net.Uri
import J2.ImageCompressor
import com.renbetra.model.Message
import com.renbetra.model.User
import com.renbetra.ui.chat.filemanager.DataFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Builds outgoing messages and keeps local copies of attached files in app storage.
 */
class MessageRepository(
    private val application: Context,
    private val database: DatabaseRepository,
    private val socketStore: SettingsRepository
) {
    suspend fun buildMessageUser(): User = socketStore.user
    private suspend fun insertMessageDatabase(message: Message): Long = withContext(Dispatchers.IO) {
        database.insertMessage(message)
    }
    private suspend fun convertComplainUser(): User = socketStore.user
    /**
     * A temporary file is created for every call, before the mime type is checked.
     */
    private suspend fun insertMessageFile(file: DataFile, type: Message.Type): Message = withContext(Dispatchers.IO) {
        val message = Message()

        val tmpFile = ImageCompressor.createFile(
            application,
            ImageCompressor.getFileName(file.mimeType))

        val outputStream: FileOutputStream
        when(file.mimeType) {
            "image/jpg",
            "image/gif",
            "image/jpeg",
            "image/png" -> {
                Timber.d("tmpFile: $tmpFile")
                Timber.d("tmpFile Uri.parse: ${Uri.parse(file.uri)}")
                val inputStream: InputStream? = application.contentResolver.openInputStream(Uri.parse(file.uri))
                outputStream = FileOutputStream(tmpFile)
                // If the resolver returns no stream, the temporary file stays empty but its path
                // is still used.
                inputStream?.copyTo(outputStream)
                outputStream.close()
                inputStream?.close()
                message.type = type
                message.content = tmpFile.toString()
            }

            "video/webm",
            "video/mp4"       -> {
                message.type = Message.Type.video
                throw IOException()
            }
        }
        // Other mime types fall through and return a message with default type and content.
        message
    }

}
