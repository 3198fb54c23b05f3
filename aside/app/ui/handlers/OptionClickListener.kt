package app.ui.handlers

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

// Shared click listener; `kind` selects the action and how `target` and `payload` are read.
class OptionClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val ref = target as Ref.ObjectRef<LockAction?>
                val sheet = payload as UserLockSelectionSheet
                ref.element = LockAction.COMPLAIN
                sheet.binding.cancelButton.isEnabled = sheet.binding.secondOption.isEnabled
            }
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
        }
    }

}
