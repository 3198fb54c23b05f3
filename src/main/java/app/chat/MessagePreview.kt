package app.chat

import com.renbetra.model.Message

/** The one-line text a reply shows of the message it answers. */
object MessagePreview {
    /**
     * Text and unlisted types show the content, and null content gives an empty string. Photo,
     * video and audio show a fixed symbol and ignore the content.
     */
    fun buildPreview(type: Message.Type, content: String?): String = when (type) {
        Message.Type.text -> content.orEmpty()
        Message.Type.photo -> "\uD83D\uDCF8"
        Message.Type.video -> "\uD83C\uDFA5"
        Message.Type.audio -> "\uD83C\uDFA4"
        else -> content.orEmpty()
    }
}
