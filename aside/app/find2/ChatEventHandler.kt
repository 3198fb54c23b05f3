package app.find2

import android.view.View
import room.RoomEvent
import app.ui.NavigationUtils
import app.ui.handlers.NativeAdCallback
import com.renbetra.model.Preferences
import com.renbetra.ui.room.RoomFragment
import com.yandex.mobile.ads.nativeads.NativeAd

/** Handles one of several callbacks, selected by [kind], for [target]. */
class ChatEventHandler(
    val kind: Int,
    val target: Any
) : Function1<Any?, Unit> {

    /**
     * Each kind expects a fixed pair of value and target types; a mismatched pair fails with
     * ClassCastException rather than being ignored.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The sound plays only when the preferences allow message sounds; otherwise this
                // update is a no-op.
                if ((value as Preferences).messageSound) {
                    val owner = target as FindDialogFragment
                    owner.audioPlayer.play()
                }
            }

            1 -> {
                val event = value as RoomEvent
                val fragment = target as RoomFragment
                if (event.state == RoomEvent.RoomState.OPENED) {
                    fragment.openRoom()
                } else {
                    fragment.binding.apply {
                        loader.visibility = View.GONE
                        connectButton.visibility = View.VISIBLE
                        connectButton.isEnabled = false
                        exitButton.isEnabled = true
                        waitingView.visibility = View.GONE
                        NavigationUtils.applyInsets(fragment, roomWrapper)
                    }
                }
            }

            else -> {
                val ad = value as NativeAd
                val callback = target as NativeAdCallback
                callback.invoke(ad)
            }
        }
    }
}
