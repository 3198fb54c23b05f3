// Lines moved out of src/main/java/app/find2/ChatEventHandler.kt: kind 1 (another version of the room screen) and the native-ad kind, which nothing hands an ad.
import android.view.View
import room.RoomEvent
import app.ui.NavigationUtils
import app.ui.handlers.NativeAdCallback
import com.renbetra.ui.room.RoomFragment
import com.yandex.mobile.ads.nativeads.NativeAd

            /**
             * Kind 1 casts the value to RoomEvent and the target to RoomFragment, so a wrong
             * pairing throws ClassCastException.
             */
            1 -> {
                val event = value as RoomEvent
                val fragment = target as RoomFragment
                // Only OPENED opens the room. Every other state shows an idle screen: loader and
                // waiting view hidden, connect button visible but disabled, and exit button
                // enabled.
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
                // Any kind other than 1 treats the value as a NativeAd and hands it straight to
                // the callback.
                val ad = value as NativeAd
                val callback = target as NativeAdCallback
                callback.invoke(ad)
            }
