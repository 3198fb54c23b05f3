/*
 * Builds media store selections and reads bucket names and file rows through a ContentResolver.
 * The selection strings hold one "?" placeholder per MIME type, so callers must pass the matching
 * type values as selection arguments. queryBuckets reads one bucket name per row, and queryFiles
 * maps each row to a DataFile with its own content URI. Both run the query on the IO dispatcher,
 * cap the rows with a limit and return an empty list when the resolver gives no cursor.
 */
package filemanager

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.renbetra.ui.chat.filemanager.DataFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MediaQueries {

    /**
     * Each entry gets one placeholder in imageSelection.
     */
    val imageMimeTypes = arrayOf(
        "image/gif",
        "image/jpeg",
        "image/jpg",
        "image/png"
    )

    private val videoSelection = buildMimeSelection(arrayOf("video/mp4", "video/webm"))

    /**
     * The parentheses make the size test apply to every type, since AND binds tighter than OR;
     * four image types give four placeholders joined by OR, then AND _size > 0, which leaves out
     * zero-byte files.
     */
    val imageSelection = "(" + buildMimeSelection(imageMimeTypes) + ") AND _size > 0"

    suspend fun queryBuckets(
        contentResolver: ContentResolver,
        contentUri: Uri,
        queryLimit: Int
    ): List<DataBucket> {

        val cursor = withContext(Dispatchers.IO) {
            contentResolver.query(
                contentUri,
                arrayOf(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME),
                Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_LIMIT, queryLimit)
                },
                null
            )
        }

        // Rows are not deduplicated, so a name comes back once for each matching row; use closes
        // the cursor afterwards.
        return cursor?.use {
            (0 until it.count).mapNotNull { index ->
                it.moveToPosition(index)
                val name = it.getString(0)
                // A row without a bucket name yields no bucket
                if (name.isNullOrEmpty()) null else DataBucket(name)
            }
        } ?: emptyList()
    }

    suspend fun queryFiles(
        contentResolver: ContentResolver,
        contentUri: Uri,
        selection: String?,
        selectionArgs: Array<String>?,
        queryLimit: Int
    ): List<DataFile> {

        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE
        )

        val cursor = withContext(Dispatchers.IO) {
            contentResolver.query(
                contentUri,
                projection,
                Bundle().apply {
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                    putInt(ContentResolver.QUERY_ARG_LIMIT, queryLimit)
                },
                null
            )
        }

        return cursor?.use {
            // Only the query ran on the IO dispatcher; these rows are read on the caller's
            // dispatcher.
            List(it.count) { index ->
                it.moveToPosition(index)

                val idColumnIndex = it.getColumnIndex(MediaStore.Images.Media._ID)
                val bucketNameIndex = it.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val dateAddedIndex = it.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                val mimeTypeIndex = it.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)
                val sizeIndex = it.getColumnIndex(MediaStore.Images.Media.SIZE)

                // The item URI is the query URI with the row id appended as its last segment.
                val itemUri = ContentUris.withAppendedId(
                    contentUri,
                    it.getLong(idColumnIndex)
                )

                // A non-string bucket value, such as a null column, becomes an empty name, while
                // mimeType is taken as getString returns it and may be null.
                DataFile(
                    id = it.getLong(idColumnIndex),
                    bucketName = if (it.getType(bucketNameIndex) == Cursor.FIELD_TYPE_STRING) it.getString(bucketNameIndex) else "",
                    dateAdded = it.getLong(dateAddedIndex),
                    mimeType = it.getString(mimeTypeIndex),
                    size = it.getLong(sizeIndex),
                    contentUri = itemUri.toString(),
                )
            }
        } ?: emptyList()
    }

    private fun buildMimeSelection(mimeTypes: Array<String>): String {
        // Only the array's size matters: each entry adds one placeholder, e.g. two video types
        // give two terms joined by OR.
        return mimeTypes
            .map { "${MediaStore.Files.FileColumns.MIME_TYPE} = ?" }
            .joinToString(" OR ")
    }
}
