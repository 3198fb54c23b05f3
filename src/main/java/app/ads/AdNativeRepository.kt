/*
 * Loads a native ad through a reused NativeAdLoader and keeps the latest result in nativeAd. The
 * caller's onLoaded runs only after a successful load. A failure is only logged and clears
 * nativeAd, so the callback never fires for it.
 */
package app.ads

import timber.log.Timber
import android.app.Application
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration

class AdNativeRepository(
    val application: Application
) {
    var nativeAdLoader: NativeAdLoader? = null
    /**
     * Holds the last ad delivered. It is null before any load and after a failed one.
     */
    var nativeAd: NativeAd? = null

    fun loadNativeAd(onLoaded: (nativeAd: NativeAd) -> Unit) {
        // The loader is built only on the first call and then reused; each call sets the listener,
        // so the latest onLoaded hears of the ad.
        nativeAdLoader = (nativeAdLoader ?: NativeAdLoader(application)).apply {
            setNativeAdLoadListener(object : NativeAdLoadListener {
                override fun onAdFailedToLoad(error: AdRequestError) {
                    Timber.d("Banner init: onAdFailedToLoad: ${error.code} ${error.description}")
                    nativeAd = null
                }

                override fun onAdLoaded(nativeAd: NativeAd) {
                    Timber.d("onAdLoaded")
                    this@AdNativeRepository.nativeAd = nativeAd
                    onLoaded.invoke(nativeAd)
                }
            })
        }

        // Every call sends a new request, even when an ad is already held.
        nativeAdLoader?.loadAd(
            NativeAdRequestConfiguration.Builder(
                "R-M-XXXXXXX-2"
            ).build()
        )
    }
}
