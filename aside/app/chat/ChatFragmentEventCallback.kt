// Lines moved out of src/main/java/app/chat/ChatFragmentEventCallback.kt: tag 0 (file status into another version's messageMap adapter), tag 1 (IsExitChat, called only from another version's FragmentClickDispatcher kind 7) and the List<User> tag (the attach button dimmed for users with a score, with a SnackbarLongClickListener that exists nowhere); the list reload after a send, which the built list does by itself.
import com.renbetra.R
import com.renbetra.model.User

            /**
             * Only a row already shown is changed. Its fileDeliveryStatus is always copied and its
             * content only when non-null. Other fields keep their old values.
             */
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
            /**
             * The data is the isSender flag. Both sides end up with the exit sheet, and only the
             * sender also loses input.
             */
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
                            // Continuing skips the non-current check, which a current user could
                            // never match anyway.
                            continue
                        }
                        if (!user.current && user.score > 1) {
                            messageId = R.string.message_attachment_blocked
                        }
                    }
                    // Zero means no user crossed the threshold, so the attach button stays
                    // unchanged.
                    if (messageId > 0) {
                        // An image alpha of 80 out of 255 dims the button without hiding it, and
                        // the long press then explains the reason.
                        fragment.binding.attachButton.setImageAlpha(80)
                        fragment.binding.attachButton.setOnLongClickListener(SnackbarLongClickListener(fragment, messageId))
                    }
                }
            }
                    // Reloads immediately, without waiting for the launched send to complete.
                    fragment.loadMessages(true)
                    fragment.binding.chatScrollView.visibility = View.GONE
                        viewModel.messageHandler.handle(message)
