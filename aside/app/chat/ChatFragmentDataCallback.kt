// Lines moved out of src/main/java/app/chat/ChatFragmentDataCallback.kt: tag 0, which fills another version's messageMap adapter (the built list follows MessageDao.observeAll), and the 400 ms DispatchRunnable kind 8, whose view-model LiveData and ChatFragmentCallback exist nowhere.
import app.home.DispatchRunnable
import com.renbetra.model.Message

            /**
             * Each batch is merged into the adapter's map rather than replacing it, so a message
             * missing from a later batch stays shown.
             */
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (data as List<Message>).let { list ->
                    list.forEach { message ->
                        if (message.align == Message.Align.center && message.content == "%disconnect") {
                            // A centered "%disconnect" message locks input, but the message is
                            // still added to the list below.
                            fragment.disableInputAndShowExitSheet()
                        }
                        val messageMap = fragment.messageAdapter.messageMap
                        // Skips ids already present so repeated loads do not duplicate rows;
                        // messageIds keeps insertion order.
                        if (!messageMap.containsKey(message.id)) {
                            // The map and the id list are updated together, so messageIds holds
                            // each id once, in the order first seen.
                            messageMap[message.id] = message
                            fragment.messageAdapter.messageIds.add(message.id)
                        }
                    }
                    // Signals one insert at position size, once per batch, even when several or
                    // zero messages were added.
                    fragment.messageAdapter.notifyItemInserted(fragment.messageAdapter.messageMap.size)
                }
            }

                // Runs on both paths after preferences are applied, 400 ms later on the fragment
                // handler.
                fragment.handler.postDelayed(DispatchRunnable(8, fragment), 400)
