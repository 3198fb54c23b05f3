/*
 * Handles the display events of the interstitial held by AdRepository. It runs onDismissed both
 * when the ad is closed and when it fails to show, so the caller goes on in either case.
 */
package app.ads

import timber.log.Timber
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

class InterstitialEventListener(
    val owner : AdRepository,
    val onDismissed : () -> Unit
) : InterstitialAdEventListener {
    override fun onAdShown() {
        Timber.d("Interstitial: onAdShown")
    }

    override fun onAdFailedToShow(adError: AdError) {
        Timber.d("Interstitial: onAdFailedToShow")
        // Обработка ошибки при попытке отображения
        owner.interstitialAd?.setAdEventListener(null)
        owner.interstitialAd = null
        owner.interstitialLoader?.loadAd(AdRequestConfiguration.Builder("R-M-XXXXXXX-1").build())
        onDismissed.invoke()
    }

    override fun onAdDismissed() {
        Timber.d("Interstitial: onAdDismissed")
        onDismissed.invoke()
    }

    override fun onAdClicked() {
        Timber.d("Interstitial: onAdClicked")
        // Обработка клика по рекламе
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        Timber.d("Interstitial: onAdImpression")
        // Обработка засчитывания показа
    }
}
