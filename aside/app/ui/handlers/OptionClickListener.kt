// Lines moved out of src/main/java/app/ui/handlers/OptionClickListener.kt: kind 1 (the photo preview of another version's TextViewHolder) and the camera of the file manager, which come back with issue 12.
import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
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
            else -> {
                val fragment = target as FileManagerFragment
                // If permission is granted the camera opens. If a rationale is due, a snackbar is
                // shown and nothing is requested. Otherwise the launcher in payload asks for
                // CAMERA.
                if (ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.launchCamera()
                } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // payload is cast only on the request path below, so it is not read on the
                    // other two paths.
                    BlockingNavigator.showDelayedSnackbar(
                        fragment.requireActivity(),
                        fragment.binding.mainWrapper
                    )
                } else {
                    (payload as ActivityResultLauncher<String>).launch(Manifest.permission.CAMERA)
                }
            }
