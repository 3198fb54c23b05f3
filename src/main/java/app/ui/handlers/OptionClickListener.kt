/*
 * A click listener shared across screens. Kind 0 is the complain option of the lock selection
 * sheet: it writes COMPLAIN into a Ref that the sheet's confirming click in ChatActionListener
 * reads later. Every other kind asks for camera access in a file manager screen and opens the
 * camera once it is granted. target and payload change type with kind, so a mismatched pair fails
 * at its cast.
 */
package app.ui.handlers

import android.Manifest
import app.ui.BlockingNavigator
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import app.ui.handlers.ChatUserLockSelectionSheet.LockAction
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
                // This Ref is the shared decision holder; ChatActionListener reads its element
                // when the confirming button is clicked.
                val ref = target as Ref.ObjectRef<LockAction?>
                val sheet = payload as ChatUserLockSelectionSheet
                ref.element = LockAction.COMPLAIN
                // The cancel button is enabled exactly when the second option is;
                // SuggestionClickListener does the same with the first option.
                sheet.binding.cancelButton.isEnabled = sheet.binding.secondOption.isEnabled
            }
            else -> {
                // Any kind other than 0 lands here, not only kind 1.
                val fragment = target as FileManagerFragment
                // If permission is granted the camera opens. Otherwise the launcher in payload asks
                // for CAMERA.
                if (ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Only this branch opens the camera directly; the other two wait for the user
                    // to respond.
                    fragment.launchCamera()
                } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // When a rationale is due, a snackbar anchored to mainWrapper is shown instead
                    // of the system prompt.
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
