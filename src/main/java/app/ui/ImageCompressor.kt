/*
 * Works with media files in the app cache: it creates temp files, maps a MIME type to an
 * extension, and shrinks images in place. compressImageFile decodes the file through Glide, scaled
 * to fit maxSize, then overwrites the same file in a format chosen from its extension.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.webkit.MimeTypeMap

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream

object ImageCompressor {

    fun createTempImageFile(context: Context, extension: String): File {
        val storageDir: File = context.cacheDir
        Timber.d("storageDir: $storageDir")

        return File.createTempFile(
            "file_", /* prefix */
            ".${extension}", /* suffix */
            storageDir /* directory */
        )
    }

    fun extensionForMimeType(mimeType: String): String {
        // Any type not listed, image/webp included, yields an empty string.
        var extension = ""
        when(mimeType) {
            "image/jpeg" -> extension = "jpeg"
            "image/png" -> extension = "png"
            "image/jpg" -> extension = "jpg"
            "audio/ogg" -> extension = "ogg"
            "audio/mpeg" -> extension = "mp3"
            "video/mp4" -> extension = "mp4"
            "video/webm" -> extension = "webm"
            "image/gif" -> extension = "gif"
        }
        return extension
    }

    fun compressImageFile(context: Context, file: File, maxSize: Int) {
        // GIFs are skipped, judged only by the file name.
        if (file.name.endsWith(".gif")) return

        // The extension may be empty for names MimeTypeMap cannot parse; the MIME type is then
        // null and the method returns.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(file.toString())
        Timber.d("fileExtension: $fileExtension")

        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase())
        Timber.d("mimeType: $mimeType")

        val format: Bitmap.CompressFormat
        when(mimeType) {
            "image/png" -> format = Bitmap.CompressFormat.PNG
            "image/jpeg" -> format = Bitmap.CompressFormat.JPEG
            "image/webp" -> format = Bitmap.CompressFormat.WEBP
            "image/jpg" -> format = Bitmap.CompressFormat.JPEG
            else -> return
        }

        // resizes the image through Glide and blocks until the bitmap is ready
        val futureTarget = Glide.get(context).requestManagerRetriever.get(context).asBitmap()
                .load(file)
                .apply(
                        RequestOptions().override(maxSize, maxSize)
                                .downsample(DownsampleStrategy.CENTER_INSIDE)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .submit()

        // CENTER_INSIDE fits the bitmap within maxSize on both sides without upscaling; for
        // example, 4000x3000 with maxSize 1000 becomes 1000x750. Because get() waits, this must be
        // called off the main thread.
        val imageBitmap: Bitmap = futureTarget.get()

        // Opening the stream truncates the file, so the bitmap has to be fully decoded first;
        // quality 100 has no effect for PNG.
        FileOutputStream(file).use { fileOutputStream ->

            imageBitmap.compress(format, 100, fileOutputStream)

            fileOutputStream.flush()
        }
        // The request is cleared so Glide can take its bitmap back.
        Glide.get(context).requestManagerRetriever.get(context).clear(futureTarget)
    }
}
