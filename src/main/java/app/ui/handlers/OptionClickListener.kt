package app.ui.handlers

import android.view.View
import app.ui.handlers.ChatUserLockSelectionSheet.LockAction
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
                val sheet = payload as ChatUserLockSelectionSheet
                ref.element = LockAction.COMPLAIN
                sheet.binding.cancelButton.isEnabled = sheet.binding.secondOption.isEnabled
            }
        }
    }

}
