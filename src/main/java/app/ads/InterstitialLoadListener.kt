/*
 * Records how an interstitial load ended on AdRepository. A loaded ad becomes
 * owner.interstitialAd, ready for show; a failure clears it, so show runs its callback at once.
 */
package app.ads

import timber.log.Timber
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

class InterstitialLoadListener(val owner : AdRepository) : InterstitialAdLoadListener {
    override fun onAdFailedToLoad(error: AdRequestError) {
        // Обработка ошибки во время загрузки объявления
        Timber.d("Interstitial init: onAdFailedToLoad $error")
        owner.interstitialAd = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        Timber.d("Interstitial init: onAdLoaded")
        owner.interstitialAd = ad
        // Объявление успешно загружено
    }
}
