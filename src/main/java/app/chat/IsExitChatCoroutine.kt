/*
 * Emits the socket repository's isNoChat result, unchanged, to observers.
 */
package app.chat

import androidx.lifecycle.LiveDataScope
import com.renbetra.ui.chat.ChatViewModel

suspend fun LiveDataScope<Any?>.isExitChatCoroutine(
    viewModel: ChatViewModel
) {
    val isExitChat =  viewModel.socketRepository.isNoChat()
    this.emit(isExitChat)
}
