package app.ui.handlers

import com.renbetra.model.User
import com.renbetra.ui.about.AboutFragment
import com.yandex.mobile.ads.nativeads.NativeAd
import status.StatusEvent
import util.ClipboardUtils
import util.FragmentCoroutines

/**
 * Function object that picks its behavior by kind. The result is always Unit, so callers get
 * nothing back.
 */
class ActionFunction(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val c = target
        when (kind) {
            0 -> {
                // Only the OPENED state starts work; every other state is ignored.
                if ((value as StatusEvent).state == StatusEvent.State.OPENED) {
                    val dialog = c as PromptDialog
                    val host = dialog.hostFragment
                    // With no host fragment there is no lifecycle to launch in, so the task is
                    // skipped.
                    if (host != null) {
                        FragmentCoroutines.launchWithLifecycle(host, PromptDialog.OpenedTask(dialog, null))
                    }
                }
            }
            1 -> {
                val ad = value as NativeAd
                (c as NativeAdHandler).invoke(ad)
            }
            else -> {
                val user = value as User
                val fragment = c as AboutFragment
                // Any kind other than 0 and 1 copies the user's uuid to the clipboard.
                ClipboardUtils.copyUuid(fragment.M(), fragment.binding.viewPager, user.uuid)
            }
        }
        return Unit
    }
}
