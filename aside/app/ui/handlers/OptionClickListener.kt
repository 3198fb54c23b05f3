// Lines moved out of src/main/java/app/ui/handlers/OptionClickListener.kt: kind 1 (the photo preview of another version's TextViewHolder), which nothing in the built chat opens.
import android.view.View
import app.chat.adapter.TextViewHolder
import app.data.Migrations
import timber.log.Timber
import app.ui.handlers.UserLockSelectionSheet.LockAction
import com.renbetra.model.Message
import com.renbetra.ui.chat.filemanager.FileManagerFragment
import kotlin.jvm.internal.Ref

            /**
             * The target holds the fragment, and the payload is the message to preview.
             */
            1 -> {
                val holder = target as TextViewHolder
                val fragment = holder.fragment
                val message = payload as Message
                // The preview is shown only while the activity is still running and the preview
                // sheet is not already added, so a second click cannot add it twice.
                if (!fragment.requireActivity().isFinishing && !fragment.recorderState.isAdded) {
                    // The message content, as a string, becomes the media path.
                    fragment.recorderState.mediaPath = message.content.toString()
                    // Tagged with the message id, for example "Preview_42".
                    fragment.recorderState.show(
                        fragment.childFragmentManager,
                        "Preview_${message.id}"
                    )
                    // Set only after show is called; the else branch leaves it unchanged.
                    Migrations.STORAGE = false
                } else {
                    Timber.e("onPreview -> isFinishing or isAdded")
                }
            }
