package app.ads

import timber.log.Timber
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

/**
 * Of all banner events, only a load failure has an effect here, and that effect is one log line
 * with the error code and description.
 */
class BannerEventListener(val owner: AdRepository) : BannerAdEventListener {
    override fun onAdLoaded() {
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        Timber.d("Banner init: onAdFailedToLoad: ${error.code} ${error.description}")
    }

    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
    }

    override fun onLeftApplication() {
        // Called when user is about to leave application (e.g., to go to the browser), as a result of clicking on the ad.
    }

    override fun onReturnedToApplication() {
        // Called when user returned to application after click.
    }

    override fun onImpression(impressionData: ImpressionData?) {
        // Called when an impression is recorded for an ad.
    }
}
