/*
 * Builds a DataFile for a sticker URI from the MIME type implied by the URI's extension. It emits
 * null when no MIME type is known for that extension.
 */
package app.chat

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveDataScope
import timber.log.Timber
import com.renbetra.ui.chat.filemanager.DataFile

suspend fun LiveDataScope<DataFile?>.stickerDataFileFetch(stickerUrl: Uri) {
    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(stickerUrl.toString())
    Timber.d("fileExtension: $fileExtension")
    // Lowercasing lets an extension such as PNG resolve to the same MIME type as png.
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
    val dataFile = mimeType?.let {
        DataFile(
            0L,
            "",
            0L,
            it,
            0L,
            stickerUrl.toString()
        )
    }
    this.emit(dataFile)
}
