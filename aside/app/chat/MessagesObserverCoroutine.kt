// Lines moved out of src/main/java/app/chat/MessagesObserverCoroutine.kt: closing the photo and video previews of removed messages; those preview sheets (recorderState, previewSheet) exist nowhere, and a photo row opens the message menu.
import timber.log.Timber
import com.renbetra.model.Message

            // A finishing activity can no longer show or dismiss the preview, so it is skipped; an
            // IllegalStateException on dismiss is only logged.
            if (it.type == Message.Type.photo && !fragment.requireActivity().isFinishing) {
                val state = fragment.recorderState
                // The tag is "Preview_" followed by the message id, e.g. id 42 gives "Preview_42".
                if (state.tag == "Preview_${it.id}") {
                    try {
                        state.dismissPreview()
                    } catch (error: IllegalStateException) {
                        Timber.e(error)
                    }
                }
            }

            /**
             * Unlike the photo case, this dismiss has no isFinishing check and no catch for
             * IllegalStateException.
             */
            if (it.type == Message.Type.video) {
                val preview = fragment.previewSheet

                // Only the preview opened for this message is closed.
                if (preview.tag == "Preview_${it.id}") {
                    preview.dismissPreview()
                }
            }
