// Lines moved out of src/main/java/app/ui/handlers/ActionFunction.kt: kinds 0 (a prompt dialog's opened task) and 1 (a native-ad handler), which nothing in the app calls.
import com.yandex.mobile.ads.nativeads.NativeAd
import status.StatusEvent
import util.FragmentCoroutines

            /**
             * value must be a StatusEvent, and any other type throws ClassCastException.
             */
            0 -> {
                // Only the OPENED state starts work; every other state is ignored.
                if ((value as StatusEvent).state == StatusEvent.State.OPENED) {
                    val dialog = target as PromptDialog
                    val host = dialog.hostFragment
                    // With no host fragment there is no lifecycle to launch in, so the task is
                    // skipped.
                    if (host != null) {
                        FragmentCoroutines.launchWithLifecycle(host, PromptDialog.OpenedTask(dialog, null))
                    }
                }
            }
            1 -> {
                // A payload that is not a NativeAd throws ClassCastException before the handler
                // runs.
                val ad = value as NativeAd
                (target as NativeAdHandler).invoke(ad)
            }
