package filemanager

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import timber.log.Timber
/**
 * Queries the given content URI(s) with the given remaining arguments, returning a [Cursor] with
 * the requested columns if available. If a null projection was given, then all columns are queried.
 *
 * @param uri The [ContentProvider]-formatted [Uri] to query.
 * @param projection The `projection` of column values to return for each row. A null value
 *   indicates that all columns should be returned.
 * @return A [Cursor] to the row(s) found from the query. Null if this query is non-viable.
 */
fun queryCursor(
    resolver: ContentResolver,
    uri: Uri,
    projection: Array<String>?,
    limit: Int,
    selection: String?,
    selectionArgs: Array<String>?,
): Cursor? {
    // Create cursor.
    val cursor =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the limit goes through query arguments instead of the sort string.
            val queryArgs = Bundle().apply {
                // With a limit of 0 or less, the provider decides what is returned.
                putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                // Always the first page; paging is not supported.
                putInt(ContentResolver.QUERY_ARG_OFFSET, 0)

                // SQLite-powered sorting
                putStringArray(
                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    arrayOf(MediaStore.MediaColumns._ID)
                )
                // Descending id order gives newest rows first, so the limit keeps the latest
                // items.
                putInt(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )

                // SQLite-powered filtering
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                // Null selection or arguments mean no filtering.
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)

                // Logs the whole bundle, including selection arguments.
                Timber.d("queryArgs: $this")
            }

            // The last argument is a cancellation signal; none is given, so the query cannot be
            // cancelled.
            resolver.query(uri, projection, queryArgs, null)
        } else {
            // Newest rows first, up to the given limit
            val sortOrder = "_id DESC LIMIT $limit OFFSET 0"

            // Older versions take limit and offset appended to the sort order, e.g. a limit of 50
            // gives "_id DESC LIMIT 50 OFFSET 0".
            resolver.query(uri, projection, selection, selectionArgs, sortOrder)
        }
    // Null when the provider fails to answer; callers must handle it and close the cursor.
    return cursor
}
