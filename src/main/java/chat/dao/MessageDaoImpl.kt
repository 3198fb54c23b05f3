/*
 * Implements MessageDao over AppDatabase_Impl with hand-written Room plumbing. Each read builds
 * its SQL, acquires a RoomSQLiteQuery, binds any arguments, asserts it is off the main thread,
 * queries, and maps every cursor row using column indices looked up by name; in finally it closes
 * the cursor and releases the query. Each write borrows a prepared statement from a holder created
 * once per DAO, binds it, runs it inside a transaction and gives it back. Statuses are stored as
 * lowercase text through the companion converters, and observeAll alone defers its query to
 * MessageListLoader, driven by the invalidation tracker.
 */
package chat.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement
import app.messages.MessageEntry
import app.messages.MessageUser
import app.statements.DeleteAllFilesStatement
import app.statements.DeleteAllMessagesStatement
import app.statements.DeleteByIdStatement
import app.statements.DeleteByTypeStatement
import app.statements.SimpleSqlStatement
import app.statements.UpdateFileStatusStatement
import app.statements.UpdateTypeStatement
import com.renbetra.db.AppDatabase_Impl
import com.renbetra.model.Action
import com.renbetra.model.Message
import java.util.Locale

/**
 * The statement holders below are fields shared by all calls on this DAO. Every write method
 * returns what it acquires in a finally block, so the holder stays usable for the next call even
 * when execution throws.
 */
@Suppress("UNCHECKED_CAST")
class MessageDaoImpl(val database: AppDatabase_Impl) : MessageDao {
    /**
     * Used only by insert, which binds a MessageEntry through it and reads back the new row id.
     */
    val __insertAdapterOfMessageEntry: MessageInsertAdapter = MessageInsertAdapter(this, database)

    /**
     * Used by updateUuid, which binds the uuid at index 1 and the row id at index 2.
     */
    val updateUuidStatement: SimpleSqlStatement = SimpleSqlStatement(database, 3)

    /**
     * Used by updateType; index 1 takes the converted Action.Type text and index 2 the row id.
     */
    val updateTypeStatement: UpdateTypeStatement = UpdateTypeStatement(database, 5)

    /**
     * Used by deleteByType, which binds one value: the converted Action.Type text.
     */
    val deleteByTypeStatement: DeleteByTypeStatement = DeleteByTypeStatement(database, 3)

    /**
     * Used by updateFileDeliveryStatus; index 1 takes the converted file status text and index 2
     * the row id.
     */
    val updateFileStatusStatement: UpdateFileStatusStatement = UpdateFileStatusStatement(database, 2)

    /**
     * Used by deleteAllMessages, which binds nothing.
     */
    val deleteAllMessagesStatement: DeleteAllMessagesStatement = DeleteAllMessagesStatement(database, 3)

    /**
     * Used by deleteById, which binds only the row id, at index 1.
     */
    val deleteByIdStatement: DeleteByIdStatement = DeleteByIdStatement(database, 3)

    /**
     * Used by deleteAllFiles, which binds nothing.
     */
    val deleteAllFilesStatement: DeleteAllFilesStatement = DeleteAllFilesStatement(database, 2)

    /**
     * Used by deleteAllActions, which binds nothing; it has the same class as updateUuidStatement
     * but is a separate holder.
     */
    val deleteAllActionsStatement: SimpleSqlStatement = SimpleSqlStatement(database, 4)
    /**
     * Returns ChatMessages rows, oldest first, that match any of three rules: a non-center text
     * message older than 30 minutes, or a file status of error or upload older than 1 minute.
     * dateTime is compared in milliseconds, because strftime('%s', ...) yields seconds and the
     * result is multiplied by 1000. Example: at now = 10,000 s the text cutoff is (10,000 − 1,800)
     * × 1000 = 8,200,000 ms, so a text row stamped 8,000,000 qualifies.
     */
    override fun getStaleMessages(): ArrayList<MessageEntry> {
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT * from ChatMessages WHERE (`align`!='center' and `type`='text' and dateTime < strftime('%s','now','-30 minute')*1000) or (`fileDeliveryStatus`='error' and dateTime < strftime('%s','now','-1 minute')*1000) or (`fileDeliveryStatus`='upload' and dateTime < strftime('%s','now','-1 minute')*1000) ")
        stringBuilder.append("ORDER BY dateTime ASC")
        val sql = stringBuilder.toString()
        // Zero arguments: every value in this SQL is a literal, so nothing is bound.
        var query = RoomSQLiteQuery.acquire(sql, 0)
        // Called before database.query, so its check runs before any cursor exists.
        database.assertNotMainThread()
        var cursor: Cursor = database.query(query)
        try {
            // Indices are resolved by name once per call. A missing column makes
            // getColumnIndexOrThrow throw before any row is read.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val replyIdIndex = getColumnIndexOrThrow(cursor, "replyId")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val alignIndex = getColumnIndexOrThrow(cursor, "align")
            val contentIndex = getColumnIndexOrThrow(cursor, "content")
            val dateTimeIndex = getColumnIndexOrThrow(cursor, "dateTime")
            val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
            val deliveryStatusIndex = getColumnIndexOrThrow(cursor, "deliveryStatus")
            val fileDeliveryStatusIndex = getColumnIndexOrThrow(cursor, "fileDeliveryStatus")
            var result: ArrayList<MessageEntry>
            // Sized to the cursor's row count so the list does not grow while it fills.
            result = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // Only content is mapped to null for SQL NULL. type and align go through the enum
                // valueOf, which throws on a name it does not know, and the two status columns go
                // through the companion converters, which throw IllegalArgumentException on
                // unknown text; one bad row fails the whole call.
                var messageEntry: MessageEntry =
                    MessageEntry(
                        cursor.getLong(idIndex),
                        cursor.getLong(replyIdIndex),
                        Message.Type.valueOf(cursor.getString(typeIndex)),
                        Message.Align.valueOf(cursor.getString(alignIndex)),
                        if (cursor.isNull(contentIndex)) null else cursor.getString(contentIndex),
                        cursor.getLong(dateTimeIndex),
                        cursor.getString(uuidIndex),
                        MessageDaoImpl.Companion.stringToType(cursor.getString(deliveryStatusIndex)),
                        MessageDaoImpl.Companion.stringToFileStatus(cursor.getString(fileDeliveryStatusIndex)),
                    )
                result.add(messageEntry)
            }
            return result
        } finally {
            // Runs on success and on throw, so the cursor is closed and the query returned before
            // any exception leaves the method.
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns messages of the given align and delivery status that are either text or files still
     * in upload, each joined to its user, oldest first. The comma join with m.uuid = u.uuid acts
     * as an inner join, so a message whose uuid has no Users row is left out. Example: status
     * Action.Type.send binds the text "send" as the second argument.
     */
    override fun getPendingMessages(
        align: Message.Align,
        status: Action.Type,
    ): ArrayList<MessageUser> {
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT m.*, u.userName from ChatMessages m, Users u WHERE m.uuid = u.uuid and m.`align`= ? and m.`deliveryStatus`=? ")
        stringBuilder.append("and (m.`type`='text' or m.`fileDeliveryStatus`='upload') ")
        stringBuilder.append("ORDER BY m.dateTime ASC")
        val sql = stringBuilder.toString()
        // Two placeholders, bound at 1-based indices 1 and 2 below. align is bound by its enum
        // name and status through typeToString.
        var query = RoomSQLiteQuery.acquire(sql, 2)
        query.bindString(1, align.name)
        query.bindString(2, MessageDaoImpl.Companion.typeToString(status))
        database.assertNotMainThread()
        var cursor: Cursor = database.query(query)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val replyIdIndex = getColumnIndexOrThrow(cursor, "replyId")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val alignIndex = getColumnIndexOrThrow(cursor, "align")
            val contentIndex = getColumnIndexOrThrow(cursor, "content")
            val dateTimeIndex = getColumnIndexOrThrow(cursor, "dateTime")
            val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
            val deliveryStatusIndex = getColumnIndexOrThrow(cursor, "deliveryStatus")
            val fileDeliveryStatusIndex = getColumnIndexOrThrow(cursor, "fileDeliveryStatus")
            val userNameIndex = getColumnIndexOrThrow(cursor, "userName")
            var result: ArrayList<MessageUser>
            result = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // The two nulls are the reply type and reply content, because this query selects
                // no reply columns. userName is the only column given a null check.
                var messageUser: MessageUser =
                    MessageUser(
                        cursor.getLong(idIndex),
                        cursor.getLong(replyIdIndex),
                        null,
                        null,
                        Message.Type.valueOf(cursor.getString(typeIndex)),
                        Message.Align.valueOf(cursor.getString(alignIndex)),
                        cursor.getString(contentIndex),
                        cursor.getLong(dateTimeIndex),
                        MessageDaoImpl.Companion.stringToType(cursor.getString(deliveryStatusIndex)),
                        MessageDaoImpl.Companion.stringToFileStatus(cursor.getString(fileDeliveryStatusIndex)),
                        cursor.getString(uuidIndex),
                        if (cursor.isNull(userNameIndex)) null else cursor.getString(userNameIndex),
                    )
                result.add(messageUser)
            }
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns non-text messages of the given align and file status created within the last 10
     * minutes, joined to their users as in getPendingMessages, oldest first. The window runs the
     * other way from getStaleMessages: here only newer rows pass. Example: at now = 10,000 s the
     * cutoff is (10,000 − 600) × 1000 = 9,400,000 ms, so a row at 9,500,000 is kept and one at
     * 9,300,000 is not.
     */
    override fun getPendingFiles(
        align: Message.Align,
        status: Action.TypeFileDeliveryStatus,
    ): ArrayList<MessageUser> {
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT m.*, u.userName from ChatMessages m, Users u WHERE m.uuid = u.uuid and m.`align`= ? ")
        stringBuilder.append("and m.`fileDeliveryStatus`=? ")
        stringBuilder.append("and m.`type`!='text' and m.dateTime > strftime('%s','now','-10 minute')*1000 ")
        stringBuilder.append("ORDER BY m.dateTime ASC")
        val sql = stringBuilder.toString()
        var query = RoomSQLiteQuery.acquire(sql, 2)
        query.bindString(1, align.name)
        // The file status is bound as its lowercase text, so it compares equal to the text that
        // stringToFileStatus reads back.
        query.bindString(2, MessageDaoImpl.Companion.fileStatusToString(status))
        database.assertNotMainThread()
        var cursor: Cursor = database.query(query)
        try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val replyIdIndex = getColumnIndexOrThrow(cursor, "replyId")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val alignIndex = getColumnIndexOrThrow(cursor, "align")
            val contentIndex = getColumnIndexOrThrow(cursor, "content")
            val dateTimeIndex = getColumnIndexOrThrow(cursor, "dateTime")
            val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
            val deliveryStatusIndex = getColumnIndexOrThrow(cursor, "deliveryStatus")
            val fileDeliveryStatusIndex = getColumnIndexOrThrow(cursor, "fileDeliveryStatus")
            val userNameIndex = getColumnIndexOrThrow(cursor, "userName")
            var result: ArrayList<MessageUser>
            result = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                var messageUser: MessageUser =
                    MessageUser(
                        cursor.getLong(idIndex),
                        cursor.getLong(replyIdIndex),
                        null,
                        null,
                        Message.Type.valueOf(cursor.getString(typeIndex)),
                        Message.Align.valueOf(cursor.getString(alignIndex)),
                        cursor.getString(contentIndex),
                        cursor.getLong(dateTimeIndex),
                        MessageDaoImpl.Companion.stringToType(cursor.getString(deliveryStatusIndex)),
                        MessageDaoImpl.Companion.stringToFileStatus(cursor.getString(fileDeliveryStatusIndex)),
                        cursor.getString(uuidIndex),
                        if (cursor.isNull(userNameIndex)) null else cursor.getString(userNameIndex),
                    )
                result.add(messageUser)
            }
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns a LiveData that reruns the getAllMessages query; the row rules are described there.
     * Nothing is queried in this method, so no main-thread check is made. The 25-minute cutoff is
     * taken from 'now' on each run, so an aged message leaves the list only when the query runs
     * again.
     */
    override fun observeAll(): LiveData<ArrayList<MessageUser>> {
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT m2.type AS replyType, m2.content AS replyContent, m.*, u.userName FROM ChatMessages m, Users u LEFT JOIN ChatMessages m2 ON m2.id=m.replyId WHERE\n")
        stringBuilder.append("(m.`align`='center' or (m.uuid = u.uuid and m.dateTime > strftime('%s','now','-25 minute')*1000)) \n")
        stringBuilder.append("ORDER BY m.dateTime ASC")
        val sql = stringBuilder.toString()
        // Not released here. MessageListLoader holds this query, runs it again on each
        // invalidation and releases it in its finalizer.
        var query = RoomSQLiteQuery.acquire(sql, 0)
        var tables: Array<String> = arrayOf("ChatMessages", "Users")
        val loader = MessageListLoader(this, query)
        // The query runs again whenever the tracker reports a change to ChatMessages or Users,
        // which keeps the list live. The tracker checks that every observed table is known to it.
        return database.invalidationTracker.createLiveData(tables, false, loader)
    }

    /**
     * Returns one snapshot of the list that observeAll keeps live. It contains center-aligned
     * rows, plus rows whose uuid matches a user and whose dateTime falls within the last 25
     * minutes. Each row carries its user name and, through the LEFT JOIN on replyId, the type and
     * content of the message it replies to. Center rows are not tied to u by the WHERE clause, so
     * each appears once per Users row, and none appears when Users is empty.
     */
    override fun getAllMessages(): ArrayList<MessageUser> {
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT m2.type AS replyType, m2.content AS replyContent, m.*, u.userName FROM ChatMessages m, Users u LEFT JOIN ChatMessages m2 ON m2.id=m.replyId WHERE\n")
        stringBuilder.append("(m.`align`='center' or (m.uuid = u.uuid and m.dateTime > strftime('%s','now','-25   minute')*1000)) \n")
        stringBuilder.append("ORDER BY m.dateTime ASC")
        val sql = stringBuilder.toString()
        var query = RoomSQLiteQuery.acquire(sql, 0)
        database.assertNotMainThread()
        var cursor: Cursor = database.query(query)
        try {
            // replyType and replyContent come from m2. A replyId with no matching id leaves both
            // NULL, and the null checks below turn that into null.
            val replyTypeIndex = getColumnIndexOrThrow(cursor, "replyType")
            val replyContentIndex = getColumnIndexOrThrow(cursor, "replyContent")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val replyIdIndex = getColumnIndexOrThrow(cursor, "replyId")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val alignIndex = getColumnIndexOrThrow(cursor, "align")
            val contentIndex = getColumnIndexOrThrow(cursor, "content")
            val dateTimeIndex = getColumnIndexOrThrow(cursor, "dateTime")
            val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
            val deliveryStatusIndex = getColumnIndexOrThrow(cursor, "deliveryStatus")
            val fileDeliveryStatusIndex = getColumnIndexOrThrow(cursor, "fileDeliveryStatus")
            val userNameIndex = getColumnIndexOrThrow(cursor, "userName")
            var result: ArrayList<MessageUser>
            result = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                var messageUser: MessageUser =
                    MessageUser(
                        cursor.getLong(idIndex),
                        cursor.getLong(replyIdIndex),
                        if (cursor.isNull(replyTypeIndex)) null else cursor.getString(replyTypeIndex)?.let { Message.Type.valueOf(it) },
                        if (cursor.isNull(replyContentIndex)) null else cursor.getString(replyContentIndex),
                        Message.Type.valueOf(cursor.getString(typeIndex)),
                        Message.Align.valueOf(cursor.getString(alignIndex)),
                        cursor.getString(contentIndex),
                        cursor.getLong(dateTimeIndex),
                        MessageDaoImpl.Companion.stringToType(cursor.getString(deliveryStatusIndex)),
                        MessageDaoImpl.Companion.stringToFileStatus(cursor.getString(fileDeliveryStatusIndex)),
                        cursor.getString(uuidIndex),
                        if (cursor.isNull(userNameIndex)) null else cursor.getString(userNameIndex),
                    )
                result.add(messageUser)
            }
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Inserts one row inside its own transaction and returns the id that executeInsert reports for
     * it. The statement goes back to its holder in the inner finally, before the transaction ends.
     * setTransactionSuccessful is reached only if execution did not throw, and otherwise
     * endTransaction ends the transaction without committing.
     */
    override fun insert(message: MessageEntry): Long {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            val _id: Long
            val statement: SupportSQLiteStatement = __insertAdapterOfMessageEntry.acquire()
            try {
                __insertAdapterOfMessageEntry.bind(statement, message)
                _id = statement.executeInsert()
            } finally {
                __insertAdapterOfMessageEntry.release(statement)
            }
            database.setTransactionSuccessful()
            return _id
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Sets the uuid of the row with the given id. Values are bound before the transaction opens,
     * and the count of changed rows is discarded, so an id with no row passes silently.
     */
    override fun updateUuid(
        id: Long,
        uuid: String,
    ) {
        database.assertNotMainThread()
        var acquire: SupportSQLiteStatement = updateUuidStatement.acquire()
        acquire.bindString(1, uuid)
        acquire.bindLong(2, id)
        try {
            // Committed only if executeUpdateDelete returns. A throw skips
            // setTransactionSuccessful, so endTransaction rolls back.
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            updateUuidStatement.release(acquire)
        }
    }

    /**
     * Stores the converted type text for the given id, with the same bind, transaction and release
     * order as updateUuid.
     */
    override fun updateType(
        id: Long,
        type: Action.Type,
    ) {
        database.assertNotMainThread()
        var acquire: SupportSQLiteStatement = updateTypeStatement.acquire()
        acquire.bindString(1, MessageDaoImpl.Companion.typeToString(type))
        acquire.bindLong(2, id)
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            updateTypeStatement.release(acquire)
        }
    }

    /**
     * Same pattern as updateType, storing the file status text from fileStatusToString.
     */
    override fun updateFileDeliveryStatus(
        id: Long,
        fileStatus: Action.TypeFileDeliveryStatus,
    ) {
        database.assertNotMainThread()
        var acquire: SupportSQLiteStatement = updateFileStatusStatement.acquire()
        acquire.bindString(1, MessageDaoImpl.Companion.fileStatusToString(fileStatus))
        acquire.bindLong(2, id)
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            updateFileStatusStatement.release(acquire)
        }
    }

    /**
     * COUNT(*) yields exactly one row, so the 0 branch is reached only if the cursor comes back
     * empty.
     */
    override fun count(): Int {
        var query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ChatMessages", 0)
        database.assertNotMainThread()
        var cursor: Cursor = database.query(query)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Binds typeToString(status) as the only value and runs the holder's statement in a
     * transaction.
     */
    override fun deleteByType(status: Action.Type) {
        database.assertNotMainThread()
        var acquire: SupportSQLiteStatement = deleteByTypeStatement.acquire()
        acquire.bindString(1, MessageDaoImpl.Companion.typeToString(status))
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteByTypeStatement.release(acquire)
        }
    }

    /**
     * Binds the id as the only value and runs the holder's statement in a transaction.
     */
    override fun deleteById(id: Long) {
        database.assertNotMainThread()
        var acquire: SupportSQLiteStatement = deleteByIdStatement.acquire()
        acquire.bindLong(1, id)
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteByIdStatement.release(acquire)
        }
    }

    /**
     * Nothing is bound. The holder's statement runs as it is, inside a transaction, and then goes
     * back to the holder.
     */
    override fun deleteAllMessages() {
        database.assertNotMainThread()
        var acquire: SupportSQLiteStatement = deleteAllMessagesStatement.acquire()
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteAllMessagesStatement.release(acquire)
        }
    }

    /**
     * Same unbound pattern as deleteAllMessages, using its own holder.
     */
    override fun deleteAllFiles() {
        database.assertNotMainThread()
        var acquire: SupportSQLiteStatement = deleteAllFilesStatement.acquire()
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteAllFilesStatement.release(acquire)
        }
    }

    /**
     * Same unbound pattern as deleteAllMessages, using its own holder.
     */
    override fun deleteAllActions() {
        database.assertNotMainThread()
        var acquire: SupportSQLiteStatement = deleteAllActionsStatement.acquire()
        try {
            database.beginTransaction()
            try {
                acquire.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            deleteAllActionsStatement.release(acquire)
        }
    }

    /**
     * Converters between the status enums and the lowercase text stored in ChatMessages. Each pair
     * must stay in step, because text written by one converter is read back by its partner. Adding
     * an enum constant without a branch here makes writing it throw.
     */
    companion object {
        @JvmStatic
        fun fileStatusToString(status: Action.TypeFileDeliveryStatus): String {
            // Each listed constant maps to text spelled like its name. Any other constant reaches
            // else and throws.
            return when (status) {
                Action.TypeFileDeliveryStatus.upload -> "upload"
                Action.TypeFileDeliveryStatus.made -> "made"
                Action.TypeFileDeliveryStatus.sent -> "sent"
                Action.TypeFileDeliveryStatus.error -> "error"
                else -> {
                    throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status)
                }
            }
        }

        @JvmStatic
        fun stringToFileStatus(_value: String): Action.TypeFileDeliveryStatus {
            // Matching is exact and case-sensitive: "Upload" or " upload" throws rather than
            // mapping to upload.
            return when (_value) {
                "upload" -> Action.TypeFileDeliveryStatus.upload
                "made" -> Action.TypeFileDeliveryStatus.made
                "sent" -> Action.TypeFileDeliveryStatus.sent
                "error" -> Action.TypeFileDeliveryStatus.error
                else -> {
                    throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
                }
            }
        }

        @JvmStatic
        fun typeToString(status: Action.Type): String {
            // Serves both the deliveryStatus column and the values bound by updateType and
            // deleteByType.
            return when (status) {
                Action.Type.ping -> "ping"
                Action.Type.stop -> "stop"
                Action.Type.send -> "send"
                Action.Type.text -> "text"
                Action.Type.file -> "file"
                Action.Type.photo -> "photo"
                Action.Type.video -> "video"
                Action.Type.audio -> "audio"
                Action.Type.made -> "made"
                Action.Type.sent -> "sent"
                Action.Type.read -> "read"
                else -> {
                    throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status)
                }
            }
        }

        @JvmStatic
        fun stringToType(_value: String): Action.Type {
            // Reverses typeToString. Every text the readers find in deliveryStatus must be one of
            // these eleven, or the whole read throws.
            return when (_value) {
                "ping" -> Action.Type.ping
                "stop" -> Action.Type.stop
                "send" -> Action.Type.send
                "text" -> Action.Type.text
                "file" -> Action.Type.file
                "photo" -> Action.Type.photo
                "video" -> Action.Type.video
                "audio" -> Action.Type.audio
                "made" -> Action.Type.made
                "sent" -> Action.Type.sent
                "read" -> Action.Type.read
                else -> {
                    throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
                }
            }
        }
    }
}
