/*
 * While the chat view exists, runs RemoveOldMessagesTimerTask at once and then every 20 seconds on
 * a timer kept in the view model. Each message emitted by removedMessages is deleted from the
 * adapter and then from storage on the IO dispatcher.
 */
package app.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.chat.ChatViewModel
import kotlinx.coroutines.launch
import java.util.Timer

suspend fun removeOldMessages(fragment: ChatFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        val viewModel: ChatViewModel = fragment.viewModel

        val timer = Timer()

        viewModel.timer = timer
        timer.schedule(
            RemoveOldMessagesTimerTask(viewModel),
            0,
            20 * 1000
        )


        viewModel.messageRepository.removedMessages.collect {

            fragment.messageAdapter?.deleteMessage(it.id)

            viewModel.viewModelScope.launch(
                Dispatchers.IO
            ) {
                // Launched in viewModelScope, so the stored delete continues even if this
                // collection is cancelled.
                viewModel.deleteMessage(it.id)
            }
        }
    }
}
