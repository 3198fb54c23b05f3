/*
 * A ContentProvider stands in for MediaStore's images under Robolectric. Tests insert rows through
 * the content resolver, and the app queries them back with its own selection and limit. The rows
 * live in an in-memory SQLite table that is created in onCreate, so onCreate must run before any
 * insert or query. Each insert notifies observers of the given URI, so a list that is already open
 * picks up the new row.
 */
package app.testing

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal

/**
 * MediaStore's images for the file manager under Robolectric, which has no media provider: rows
 * that tests insert, queried with the selection and limit the app gives.
 */
class MediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so the rows last only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null)
        // The column names match the MediaStore columns that the tests write. _id INTEGER PRIMARY
        // KEY is SQLite's rowid, so insert returns it as the new id.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_added INTEGER, mime_type TEXT, _size INTEGER)")
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor =
        db.query("images", projection, queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, null,
            queryArgs?.getInt(ContentResolver.QUERY_ARG_LIMIT)?.toString())

    /**
     * The older query form goes through the Bundle form with an empty Bundle.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        query(uri, projection, Bundle(), null)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = db.insert("images", null, values)
        // Observers of the URI, such as an open file list, are told that a row arrived.
        context!!.contentResolver.notifyChange(uri, null)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun getType(uri: Uri): String? = null

    /**
     * Deleting and updating change nothing and report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
