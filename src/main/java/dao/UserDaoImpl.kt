/*
 * Implements the Users DAO by hand on Room's runtime classes. One insertion adapter and two shared
 * statements are built once against the database. Each method borrows one of them, runs it, and
 * gives it back. Writes check that they are off the main thread and run inside a transaction, so a
 * thrown exception rolls them back. The one read is a suspend function run through CoroutinesRoom
 * with a cancellation signal, so cancelling the coroutine can abort the query. deleteAll and
 * resetAutoincrement together empty the table and restart its id sequence: after both, with no
 * insert in between, the next row with a null id gets 1.
 */
package dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import app.messages.UserTableEntry
import chat.dao.UserDao
import com.renbetra.db.AppDatabase_Impl
import java.util.concurrent.Callable

class UserDaoImpl(val database: AppDatabase_Impl) : UserDao {
    /**
     * bind fills the four placeholders in the query's column order. insertAndReturnId runs the
     * compiled statement and gives back the rowid of the new row.
     */
    val __insertAdapterOfUserTableEntry = object : EntityInsertionAdapter<UserTableEntry>(database) {
        override fun createQuery(): String = "INSERT INTO `Users` (`id`,`uuid`,`userName`,`score`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: UserTableEntry) {
            // A null id lets SQLite assign the next AUTOINCREMENT value.
            if (entity.id == null) statement.bindNull(1) else statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.uuid)
            // userName may be null, so a missing name is stored as SQL NULL through bindNull
            // instead of bindString.
            if (entity.userName == null) statement.bindNull(3) else statement.bindString(3, entity.userName)
            statement.bindLong(4, entity.score.toLong())
        }
    }

    /**
     * SharedSQLiteStatement compiles its query once and hands the same statement out again after
     * release, so every acquire below is paired with a release in a finally block.
     */
    val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM Users"
    }

    /**
     * Removes this table's row from sqlite_sequence, where SQLite keeps the highest AUTOINCREMENT
     * value handed out so far. The table name is bound on each call.
     */
    val resetAutoincrementStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM sqlite_sequence WHERE name = ?"
    }

    override fun insert(user: UserTableEntry): Long {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            val _id = __insertAdapterOfUserTableEntry.insertAndReturnId(user)
            // endTransaction commits only if setTransactionSuccessful ran first. An exception from
            // the insert skips this line, and the insert is rolled back.
            database.setTransactionSuccessful()
            return _id
        } finally {
            database.endTransaction()
        }
    }

    override suspend fun getUsers(uuid: String): List<UserTableEntry> {
        // Returns every user except the one with the given uuid. The second argument, 1, is the
        // number of bind arguments the query takes.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM Users WHERE uuid != ?", 1)
        query.bindString(1, uuid)
        val cancellationSignal = CancellationSignal()
        // false means the query is not wrapped in a transaction. If the calling coroutine is
        // cancelled, the cancellationSignal fires and stops the cursor query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, Callable {
            val cursor: Cursor = database.query(query, cancellationSignal)
            try {
                // Column indices are looked up by name once, so the mapping does not depend on the
                // column order of SELECT *. A missing column throws.
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
                val userNameIndex = getColumnIndexOrThrow(cursor, "userName")
                val scoreIndex = getColumnIndexOrThrow(cursor, "score")
                val result = ArrayList<UserTableEntry>(cursor.count)
                // Nullable columns are tested with isNull first, because getInt and getString
                // cannot express NULL for id and userName. A query with no rows returns an empty
                // list.
                while (cursor.moveToNext()) {
                    result.add(
                        UserTableEntry(
                            if (cursor.isNull(idIndex)) null else cursor.getInt(idIndex),
                            cursor.getString(uuidIndex),
                            if (cursor.isNull(userNameIndex)) null else cursor.getString(userNameIndex),
                            cursor.getInt(scoreIndex),
                        ),
                    )
                }
                result
            } finally {
                // Both steps run even when mapping fails. release returns the query object to
                // RoomSQLiteQuery's shared pool, so it must not be touched afterwards.
                cursor.close()
                query.release()
            }
        })
    }

    override fun deleteAll() {
        database.assertNotMainThread()
        // The statement is acquired outside the transaction and released in the outer finally
        // block, so it goes back to the pool even if beginTransaction throws.
        val acquire: SupportSQLiteStatement = deleteAllStatement.acquire()
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteAllStatement.release(acquire)
        }
    }

    override fun resetAutoincrement() {
        database.assertNotMainThread()
        val acquire: SupportSQLiteStatement = resetAutoincrementStatement.acquire()
        // Binding happens before the try because the statement is already held. The outer finally
        // block still releases it after a failed update.
        acquire.bindString(1, "Users")
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            resetAutoincrementStatement.release(acquire)
        }
    }
}
