/*
 * Immutable message record with a reply reference, type, alignment, optional content, timestamp,
 * uuid and both delivery statuses.
 */
package app.messages

import com.renbetra.model.Action
import com.renbetra.model.Message

data class MessageEntry(
    val id: Long,
    val replyId: Long,
    val type: Message.Type,
    val align: Message.Align,
    val content: String?,
    val dateTime: Long,
    val uuid: String,
    val deliveryStatus: Action.Type,
    val fileDeliveryStatus: Action.TypeFileDeliveryStatus
)
