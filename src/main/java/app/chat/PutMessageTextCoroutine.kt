/*
 * Saves the given text under the "message_text" preference key with an asynchronous apply, then
 * emits true.
 */
package app.chat

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.chat.ChatViewModel

suspend fun LiveDataScope<Boolean>.putMessageTextCoroutine(
    viewModel: ChatViewModel,
    text: String
) {
        viewModel.preferencesRepository.sharedPreferences.edit().putString("message_text", text).apply()
        this.emit(true)

}
