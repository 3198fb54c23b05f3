/*
 * Supplies the list behind MessageDaoImpl.observeAll. Each call runs the stored query on the DAO's
 * database and maps every row to a MessageUser exactly as getAllMessages does, reply fields
 * included. The loader owns the query for its whole life: call reuses it and never releases it, so
 * the same query can run on every invalidation, and only finalize gives it back.
 */
package chat.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.messages.MessageUser
import com.renbetra.model.Message
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class MessageListLoader(val dao: MessageDaoImpl, val query: RoomSQLiteQuery) : Callable<ArrayList<MessageUser>?> {
    /**
     * Runs as the JVM finalizer, so the query is released only once the loader itself is
     * garbage-collected.
     */
    fun finalize() {
        query.release()
    }

    override fun call(): ArrayList<MessageUser> {
        // No main-thread assertion is made here, unlike in the DAO's own reads.
        val cursor = dao.database.query(query)
        try {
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

            // Presized to the row count. A missing column or an unknown enum or status text throws
            // before the list is returned, and the finally below still closes the cursor.
            return ArrayList<MessageUser>(cursor.count).apply {
                while (cursor.moveToNext()) {
                    add(
                        MessageUser(
                            id = cursor.getLong(idIndex),
                            replyId = cursor.getLong(replyIdIndex),
                            replyType = if (cursor.isNull(replyTypeIndex)) null else cursor.getString(replyTypeIndex)?.let { Message.Type.valueOf(it) },
                            replyContent = if (cursor.isNull(replyContentIndex)) null else cursor.getString(replyContentIndex),
                            type = cursor.getString(typeIndex).let { Message.Type.valueOf(it) },
                            align = cursor.getString(alignIndex).let { Message.Align.valueOf(it) },
                            content = cursor.getString(contentIndex),
                            dateTime = cursor.getLong(dateTimeIndex),
                            deliveryStatus = MessageDaoImpl.Companion.stringToType(cursor.getString(deliveryStatusIndex)),
                            fileDeliveryStatus = MessageDaoImpl.Companion.stringToFileStatus(cursor.getString(fileDeliveryStatusIndex)),
                            uuid = cursor.getString(uuidIndex),
                            userName = if (cursor.isNull(userNameIndex)) null else cursor.getString(userNameIndex),
                        ),
                    )
                }
            }
        } finally {
            // Only the cursor is closed; the query stays with the loader for the next run.
            cursor.close()
        }
    }
}
