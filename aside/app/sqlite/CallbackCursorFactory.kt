/*
 * Creates a plain SQLiteCursor for every query after first handing the query, wrapped as a
 * SqliteProgramWrapper, to the holder's query listener.
 */
package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

internal class CallbackCursorFactory(val callback: CallbackHolder) : SQLiteDatabase.CursorFactory {


    override fun newCursor(db: SQLiteDatabase?, driver: SQLiteCursorDriver?, editTable: String?, query: SQLiteQuery?): Cursor {
        // The listener is called before the cursor exists, and a null query throws here.
        callback.queryListener.onQuery(SqliteProgramWrapper(query!!))
        return SQLiteCursor(driver, editTable, query)
    }
}
