package app.find


import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

/**
 * Kind 5 opens the app's settings page from an activity; the other kinds, library code and other
 * versions' callbacks, are kept in aside/.
 */
class UiRunnable : Runnable {
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }
    val kind:kotlin.Int
    val target:kotlin.Any?
    override fun run() {
        when (this.kind) {
            5 -> {
                // The package name is fixed here, not taken from the running Context.
                var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "com.renbetra", null))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (target as FragmentActivity).startActivity(intent)
                return
            }
        }
    }
}
