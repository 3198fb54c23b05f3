/*
 * A serializable event that pairs a chat id and a message uuid with an action kind. The ids
 * default to UUID_EMPTY and the kind defaults to stop.
 */
package com.renbetra.model

import kotlinx.serialization.Serializable

@Serializable
data class Action(
    var id: Long = 0L,
    // чат Id
    var chatId: String = UUID_EMPTY,
    // уник Id сообщение
    var uuid: String = UUID_EMPTY,

    var action: Type = Type.stop,

    ) {
    enum class Type {
        ping, stop, send, text, file, photo, video, audio, made, sent, read
    }

    enum class TypeFileDeliveryStatus {
        made, sent, upload, error
    }
}
