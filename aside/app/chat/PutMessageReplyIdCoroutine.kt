/*
 * Stores the given message id under the "message_reply_id" preference key with an asynchronous
 * apply, then emits true.
 */
package app.chat

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.chat.ChatViewModel

suspend fun LiveDataScope<Boolean>.putMessageReplyIdCoroutine(
    viewModel: ChatViewModel,
    messageId: Long
) {
        viewModel.preferencesRepository.prefs.edit().putLong(
            "message_reply_id",
            messageId
        ).apply()
        this.emit(true)

}
