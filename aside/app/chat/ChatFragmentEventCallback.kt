package app.chat

import android.view.View
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.model.User
import com.renbetra.ui.chat.ChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tag selects the payload type: 0 Message, 1 Boolean, 2 Message, others List<User>.
 */
class ChatFragmentEventCallback(private val fragment: ChatFragment, private val tag: Int): Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when(tag) {
            0 -> {
                (data as Message).let { message ->
                    val messageAdapter = fragment.messageAdapter
                    Timber.d("updateContentOrFileDeliveryStatus: $message")
                    val messageMap = messageAdapter.messageMap
                    // Updates for unknown ids are ignored, so nothing is changed or redrawn.
                    if (messageMap.containsKey(message.id)) {
                        val id = message.id
                        val messageIds = messageAdapter.messageIds
                        Timber.d("updateFileDeliveryStatus action.id: $id messages.indexOf: " + messageIds.indexOf(message.id))
                        Timber.d(messageMap[message.id]?.fileDeliveryStatus.toString())
                        messageMap[message.id]?.fileDeliveryStatus = message.fileDeliveryStatus
                        if (message.content != null) {
                            // A null content leaves the existing content, so status-only updates
                            // do not erase it.
                            messageMap[message.id]?.content = message.content
                        }
                        // Uses the id's position in messageIds as the adapter position.
                        messageAdapter.notifyItemChanged(messageIds.indexOf(message.id))
                    }
                }
            }
            1 -> {
                (data as Boolean).let { isSender ->
                    if (isSender) {
                        // The sender side also locks input; the receiver only sees the exit sheet.
                        fragment.disableInputAndShowExitSheet()
                    } else {
                        fragment.showExitSheet()
                    }
                }
            }
            2 -> {
                (data as Message).let { message ->
                    Timber.d("setMessageTextDatabase: $message")
                    val viewModel = fragment.viewModel
                    // Socket send and local handling run off the main thread, in that order; a
                    // send failure skips handle().
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.socketRepository.sendMessage(message)
                        viewModel.messageHandler.handle(message)
                    }
                    // Reloads immediately, without waiting for the launched send to complete.
                    fragment.loadMessages(true)
                    fragment.binding.chatScrollView.visibility = View.GONE
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (data as List<User>).let { list ->
                    var messageId = 0
                    for (user in list) {
                        Timber.d("attachMessageError user: $user")
                        // A current user with score above 1 sets "not sent"; later non-current
                        // users can override it, the last match winning.
                        if (user.current && user.score > 1) {
                            messageId = R.string.message_attachment_not_sent
                            continue
                        }
                        if (!user.current && user.score > 1) {
                            messageId = R.string.message_attachment_blocked
                        }
                    }
                    // Zero means no user crossed the threshold, so the attach button stays
                    // unchanged.
                    if (messageId > 0) {
                        fragment.binding.attachButton.setImageAlpha(80)
                        val binding = fragment.binding
                        binding.attachButton.setOnLongClickListener(SnackbarLongClickListener(fragment, messageId))
                    }
                }
            }
        }
    }
}
