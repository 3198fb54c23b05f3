package app.ads

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.density
import app.util.MathUtils
import com.yandex.mobile.ads.banner.BannerAdView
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

    init {
        // Unused LiveData instance
        MutableLiveData<Any?>()
    }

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
}
