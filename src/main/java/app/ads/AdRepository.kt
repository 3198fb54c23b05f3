package app.ads

import android.app.Activity
import android.app.Application
import app.ui.density
import app.util.MathUtils
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

class AdRepository(
    val application: Application
) {
    /**
     * Set and cleared by the interstitial listeners; null means no ad is ready.
     */
    var interstitialAd: InterstitialAd? = null
    var interstitialLoader: InterstitialAdLoader? = null
    var isLoaded = false

    val adUnitId : String = "R-M-XXXXXXX-3"
    var bannerAdView : BannerAdView = BannerAdView(application)
    val bannerWidth : Int
    val bannerHeight : Int

    init {
        // Screen width in dp
        val screenWidthDp = MathUtils.round(application.resources.displayMetrics.widthPixels / density)
        // Both sizes follow the screen width: a 411 dp screen gives a banner 335 dp wide and 361
        // dp high.
        bannerWidth = screenWidthDp - 76
        bannerHeight = screenWidthDp - 50
    }

    /** Loads the banner into bannerAdView; BannerEventListener hears how it went. */
    fun load() {
        bannerAdView.setAdUnitId(adUnitId)
        bannerAdView.setBannerAdEventListener(BannerEventListener(this))
        bannerAdView.loadAd(AdRequest.Builder().build())
    }

    /** Loads an interstitial unless one is ready; onReady gets a ready one at once. */
    fun obtain(onReady: (InterstitialAd) -> Unit) {
        interstitialAd?.let { return onReady(it) }
        val loader = interstitialLoader ?: InterstitialAdLoader(application).also {
            it.setAdLoadListener(InterstitialLoadListener(this))
            interstitialLoader = it
        }
        loader.loadAd(AdRequestConfiguration.Builder("R-M-XXXXXXX-1").build())
    }

    /** Shows the ready interstitial, then runs onClosed; without one, onClosed runs at once. */
    fun show(activity: Activity, onClosed: () -> Unit) {
        val ad = interstitialAd ?: return onClosed()
        ad.setAdEventListener(InterstitialEventListener(this, onClosed))
        ad.show(activity)
    }
}
