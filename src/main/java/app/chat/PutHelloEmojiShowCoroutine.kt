/*
 * Marks the hello emoji as not shown in preferences, then emits true.
 */
package app.chat

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.chat.ChatViewModel

suspend fun LiveDataScope<Boolean>.putHelloEmojiShowCoroutine(
    viewModel: ChatViewModel
) {
        viewModel.preferencesRepository.setHelloEmojiShown(false)
        this.emit(true)

}
