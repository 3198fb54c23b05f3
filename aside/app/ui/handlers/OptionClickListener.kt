// Lines moved out of src/main/java/app/ui/handlers/OptionClickListener.kt: kind 1 (the photo preview of another version's TextViewHolder), and the camera's rationale snackbar (BlockingNavigator, not yet built; the camera asks for its permission again instead).
import android.Manifest
import android.view.View
import app.chat.adapter.TextViewHolder
import app.data.Migrations
import timber.log.Timber
import app.ui.handlers.UserLockSelectionSheet.LockAction
import app.ui.BlockingNavigator
import com.renbetra.model.Message
import com.renbetra.ui.chat.filemanager.FileManagerFragment
import kotlin.jvm.internal.Ref

            1 -> {
                val holder = target as TextViewHolder
                val fragment = holder.fragment
                val message = payload as Message
                // The preview opens only while the activity is not finishing and recorderState is
                // not already added; otherwise the tap only logs.
                if (!fragment.requireActivity().isFinishing && !fragment.recorderState.isAdded) {
                    fragment.recorderState.mediaPath = message.content.toString()
                    // The tag carries the message id, for example "Preview_42" for message 42.
                    fragment.recorderState.show(
                        fragment.childFragmentManager,
                        "Preview_${message.id}"
                    )
                    // STORAGE is cleared only when the preview is actually shown.
                    Migrations.STORAGE = false
                } else {
                    Timber.e("onPreview -> isFinishing or isAdded")
                }
            }
                // The camera's rationale branch, kept out until BlockingNavigator comes back with the
                // blocking screen; without it the camera asks for the permission again.
                } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // payload is cast only on the request path below, so it is not read on the
                    // other two paths.
                    BlockingNavigator.showDelayedSnackbar(
                        fragment.requireActivity(),
                        fragment.binding.mainWrapper
                    )
