/*
 * Maps between the DAO entry types and the model classes: reads turn each row into a fresh Message
 * or User, and insertMessage turns a Message into a MessageEntry. On read, the row's
 * deliveryStatus becomes Message.action, while writes always store Action.Type.made.
 */
package app.chat2

import app.messages.MessageEntry
import chat.dao.MessageDao
import chat.dao.UserDao
import com.renbetra.model.Action
import com.renbetra.model.Message
import com.renbetra.model.User
import timber.log.Timber

class DatabaseRepository(
    val messageDao: MessageDao,
    val userDao: UserDao
){
    fun getAllMessages(): ArrayList<Message> {
        val arrayList = ArrayList<Message>()
        // Copies every listed column and maps the entry's deliveryStatus onto action.
        messageDao.getAllMessages().mapTo(arrayList) {
            Message(
                id = it.id,
                replyId = it.replyId,
                replyType = it.replyType,
                replyContent = it.replyContent,
                content = it.content,
                type = it.type,
                uuid = it.uuid,
                userName = it.userName,
                action = it.deliveryStatus,
                fileDeliveryStatus = it.fileDeliveryStatus,
                align = it.align,
                dateTime = it.dateTime
            )
        }
        return arrayList
    }

    /**
     * A null stored userName becomes "none", and excludedUuid is passed straight to the DAO query.
     */
    suspend fun getAllUsers(excludedUuid: String): List<User> {
        return userDao.getUsers(excludedUuid).map { user ->
            Timber.d(user.toString())
            User(
                userName = user.userName ?: "none",
                uuid = user.uuid,
                score = user.score
            )
        }
    }

    fun getMessagesByAlign(align: Message.Align, fileDeliveryStatus: Action.TypeFileDeliveryStatus): ArrayList<Message> {
        val arrayList = ArrayList<Message>()
        // Both align and fileDeliveryStatus go to getPendingFiles; replyType, replyContent and
        // userName are not copied, so they keep the Message defaults.
        messageDao.getPendingFiles(align, fileDeliveryStatus).mapTo(arrayList) {
            Timber.d(it.toString())
            Message(
                id = it.id,
                replyId = it.replyId,
                content = it.content,
                type = it.type,
                align = it.align,
                dateTime = it.dateTime,
                uuid = it.uuid,
                action = it.deliveryStatus,
                fileDeliveryStatus = it.fileDeliveryStatus
          )
        }
        return arrayList
    }

    /**
     * Returns what MessageDao.insert returns; the message's action, replyType, replyContent and
     * userName are not stored, and deliveryStatus is fixed to made.
     */
    fun insertMessage(message: Message): Long =
        messageDao.insert(MessageEntry(
            id = message.id,
            replyId = message.replyId,
            type = message.type,
            align = message.align,
            content = message.content,
            dateTime = message.dateTime,
            uuid = message.uuid,
            deliveryStatus = Action.Type.made,
            fileDeliveryStatus = message.fileDeliveryStatus
        ))
}
