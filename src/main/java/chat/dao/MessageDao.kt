/*
 * Declares the chat message store: one-shot reads that return fresh lists, one observable read, an
 * insert that returns the new row id, updates keyed by row id, and deletes by id, by status or in
 * bulk.
 */
package chat.dao

import androidx.lifecycle.LiveData
import app.messages.MessageEntry
import app.messages.MessageUser
import com.renbetra.model.Action
import com.renbetra.model.Message

interface MessageDao {
    fun getStaleMessages(): ArrayList<MessageEntry>

    fun getPendingMessages(
        align: Message.Align,
        status: Action.Type,
    ): ArrayList<MessageUser>

    fun getPendingFiles(
        align: Message.Align,
        status: Action.TypeFileDeliveryStatus,
    ): ArrayList<MessageUser>

    /**
     * The only member that returns LiveData rather than a snapshot list.
     */
    fun observeAll(): LiveData<ArrayList<MessageUser>>

    fun getAllMessages(): ArrayList<MessageUser>

    fun insert(message: MessageEntry): Long

    fun updateUuid(
        id: Long,
        uuid: String,
    )

    fun updateType(
        id: Long,
        type: Action.Type,
    )

    fun updateFileDeliveryStatus(
        id: Long,
        fileStatus: Action.TypeFileDeliveryStatus,
    )

    fun count(): Int

    fun deleteByType(status: Action.Type)

    fun deleteById(id: Long)

    fun deleteAllMessages()

    fun deleteAllFiles()

    fun deleteAllActions()
}
