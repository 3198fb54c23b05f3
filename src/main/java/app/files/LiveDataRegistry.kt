/*
 * Exposes the device's images and their buckets as flows, each recomputed when MediaStore's image
 * content changes.
 */
package app.files

import android.content.ContentResolver
import android.provider.MediaStore
import com.renbetra.ui.chat.filemanager.DataFile
import filemanager.BucketsMapper
import filemanager.DataBucket
import filemanager.ImagesFlow
import filemanager.observeContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/** The device's images and their buckets, queried again at every change of MediaStore's images. */
class LiveDataRegistry(private val contentResolver: ContentResolver) {
    /**
     * callbackFlow is cold, so every collection of changes, whether from getFiles or getBuckets,
     * runs observeContent on its own.
     */
    private val changes = callbackFlow { observeContent(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI) }

    fun getFiles(): Flow<List<DataFile>> = ImagesFlow(changes, contentResolver)

    /**
     * BucketsMapper receives this flow's collector and the resolver, and handles each change
     * signal.
     */
    fun getBuckets(): Flow<List<DataBucket>> = flow { changes.collect(BucketsMapper(this, contentResolver)) }
}
