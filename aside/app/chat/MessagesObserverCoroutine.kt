package app.chat

import timber.log.Timber

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import b8.S_2
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.chat.ChatViewModel
import kotlinx.coroutines.launch
import java.util.Timer

/**
 * Runs while the view is at least CREATED; leaving that state cancels the collection, and
 * re-entering starts a fresh timer and collector.
 */
suspend fun observeMessages(fragment: ChatFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        val viewModel: ChatViewModel = fragment.viewModel

        val timer = Timer()

        viewModel.timer = timer
        // Old messages are checked immediately and then every 20 seconds (20 * 1000 ms).
        timer.schedule(
            RemoveOldMessagesTimerTask(viewModel),
            0,
            20 * 1000
        )


        viewModel.messageRepository.removedMessages.collect {

            // The row is removed from the adapter first; the stored copy is deleted in the
            // background.
            fragment.messageAdapter.deleteMessage(it.id)

            viewModel.viewModelScope.launch(
                S_2.b
            ) {
                viewModel.deleteMessage(it.id)
            }

            // A finishing activity can no longer show or dismiss the preview, so it is skipped; an
            // IllegalStateException on dismiss is only logged.
            if (it.type == Message.Type.photo && !fragment.requireActivity().isFinishing) {
                val state = fragment.recorderState
                if (state.tag == "Preview_${it.id}") {
                    try {
                        state.dismissPreview()
                    } catch (error: IllegalStateException) {
                        Timber.e(error)
                    }
                }
            }

            if (it.type == Message.Type.video) {
                val preview = fragment.previewSheet

                // Only the preview opened for this message is closed.
                if (preview.tag == "Preview_${it.id}") {
                    preview.dismissPreview()
                }
            }
        }
    }
}
