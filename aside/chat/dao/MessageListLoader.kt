package chat.dao

import E1.p_2
import G1.a_2
import app.messages.MessageUser
import com.renbetra.model.Message
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class MessageListLoader(val dao: MessageDaoImpl, val query: p_2) : Callable<ArrayList<MessageUser>> {
    /**
     * The query is released only on finalization, because the loader may run once per invalidation
     * and still needs the query afterwards.
     */
    fun finalize() {
        query.f()
    }

    override fun call(): ArrayList<MessageUser> {
        // No cursor.close is skipped on error; the finally block runs even when valueOf or
        // stringTo* throws on an unknown value.
        val cursor = dao.database.l(query)
        try {
            val replyTypeIndex = a_2.a(cursor, "replyType")
            val replyContentIndex = a_2.a(cursor, "replyContent")
            val idIndex = a_2.a(cursor, "id")
            val replyIdIndex = a_2.a(cursor, "replyId")
            val typeIndex = a_2.a(cursor, "type")
            val alignIndex = a_2.a(cursor, "align")
            val contentIndex = a_2.a(cursor, "content")
            val dateTimeIndex = a_2.a(cursor, "dateTime")
            val uuidIndex = a_2.a(cursor, "uuid")
            val deliveryStatusIndex = a_2.a(cursor, "deliveryStatus")
            val fileDeliveryStatusIndex = a_2.a(cursor, "fileDeliveryStatus")
            val userNameIndex = a_2.a(cursor, "userName")

            // The list is sized from the cursor count, so it only grows if the row count changes
            // during the loop.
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
            cursor.close()
        }
    }
}
