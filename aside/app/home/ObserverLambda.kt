// Lines moved out of src/main/java/app/home/ObserverLambda.kt: kind 1 (the find dialog's hide timer, which comes back with the find dialog) and kind 0 (a native ad, which nothing hands to it).
import app.find2.FindDialogFragment
import com.renbetra.model.Gender
import com.renbetra.model.User
import com.yandex.mobile.ads.nativeads.NativeAd

            1 -> {
                val user = p1 as User
                // Only when a specific gender is chosen, the hide timer restarts, so the dialog
                // hides 7 seconds (7000 ms) after the last such update.
                if(user.findGender != Gender.any) {
                    with (target as FindDialogFragment) {
                        handler.removeCallbacks(hideRunnable)
                        handler.postDelayed(hideRunnable, 1000L * 7)
                    }

                }
            }
            0 -> {
                p1 as NativeAd
                (target as NativeAdCallback).invoke(p1)
            }
