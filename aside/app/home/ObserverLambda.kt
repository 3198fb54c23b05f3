// Lines moved out of src/main/java/app/home/ObserverLambda.kt: kind 0 (a native ad, which nothing hands to it).
import com.yandex.mobile.ads.nativeads.NativeAd

            0 -> {
                // A value that is not a NativeAd throws ClassCastException here.
                p1 as NativeAd
                (target as NativeAdCallback).invoke(p1)
            }
