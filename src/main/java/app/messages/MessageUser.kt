/*
 * Message record that also carries the replied-to message's optional type and content and an
 * optional user name; unlike MessageEntry, content here is non-null.
 */
package app.messages

import com.renbetra.model.Action
import com.renbetra.model.Message

data class MessageUser(
    val id: Long,
    val replyId: Long,
    val replyType: Message.Type?,
    val replyContent: String?,
    val type: Message.Type,
    val align: Message.Align,
    val content: String,
    val dateTime: Long,
    val deliveryStatus: Action.Type,
    val fileDeliveryStatus: Action.TypeFileDeliveryStatus,
    val uuid: String,
    val userName: String?
)
