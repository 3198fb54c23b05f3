/*
 * Timer task that deletes stale messages through the chat view model's message repository.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import timber.log.Timber
import com.renbetra.ui.chat.ChatViewModel
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveOldMessagesTimerTask(
    private val chatViewModel: ChatViewModel
) : TimerTask() {

    override fun run() {
        Timber.d("timerRemoveOldMessages")
        // The timer thread only starts the delete on the IO dispatcher and returns at once.
        chatViewModel.viewModelScope.launch(Dispatchers.IO) {
            chatViewModel.messageRepository.deleteStaleMessages()
        }
    }
}
