package app.dispatch2

import com.renbetra.ui.chat.filemanager.FileManagerFragment

/**
 * Runnable whose action is chosen by kind; target must be of the type that branch casts to, or run
 * throws ClassCastException.
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?) :
    Runnable {

    override fun run() {
        when(this.kind) {
            else -> {
                (this.target as FileManagerFragment).binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
