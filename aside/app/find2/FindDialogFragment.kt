// Lines moved out of src/main/java/app/find2/FindDialogFragment.kt: the native ad of the dialog, which nothing loads (the dialog's layout has no ad view); with it the binding's nativeAdView include.
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import kotlin.math.roundToInt

    /**
     * The one listener instance is given to each ad that bindAd binds, so every bound ad logs
     * through the same callbacks.
     */
    private val adListener = AdEventListener()

    /**
     * Serves as both the load listener and the event listener for native ads; each callback only
     * logs through Timber and changes no state.
     */
    inner class AdEventListener : NativeAdLoadListener, NativeAdEventListener {
        override fun onAdClicked() {
            Timber.d("Native ad clicked")
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            Timber.d("Native ad failed to load with code ${error.code}: ${error.description}")
        }

        override fun onAdLoaded(ad: NativeAd) {
            Timber.d("Native ad loaded")
        }

        override fun onImpression(data: ImpressionData?) {
            // The safe call means a null ImpressionData logs "Impression: null" instead of
            // throwing.
            Timber.d("Impression: ${data?.rawData}")
        }

        override fun onLeftApplication() {
            Timber.d("Left application")
        }

        override fun onReturnedToApplication() {
            Timber.d("Returned to application")
        }
    }

    /**
     * Builds a view binder from the binding's nativeAdView, then binds the ad to it, shows the ad
     * view and fades in the container; with no binding or no nativeAdView, no binder is built and
     * the ad is left unbound.
     */
    fun bindAd(ad: NativeAd) {
        var viewBinder: NativeAdViewBinder? = null
        val nativeAdView = binding?.nativeAdView

        if (nativeAdView != null) {
            // The ad content takes a quarter of the screen height
            val layoutParams = nativeAdView.contentLayout.layoutParams
            // Converts the screen height to dp, takes a quarter and converts back; for example,
            // 2400 px at density 3 gives 800 dp, then 200 dp, then dpToPx(200).
            layoutParams?.height = dpToPx(((resources.displayMetrics.heightPixels / density).roundToInt() * .25).toInt())
            // Assigning the params back makes the view apply the new height.
            binding?.nativeAdView?.contentLayout?.layoutParams = layoutParams

            val builder = binding?.nativeAdView?.adView?.let { NativeAdViewBinder.Builder(it) }
            builder?.setAgeView(nativeAdView.ageView)
                ?.setBodyView(nativeAdView.bodyView)
                ?.setCallToActionView(nativeAdView.callToActionButton)
                ?.setDomainView(nativeAdView.domainView)
                ?.setFaviconView(nativeAdView.faviconImage)
                ?.setFeedbackView(nativeAdView.feedbackImage)
                ?.setIconView(nativeAdView.iconImage)
                ?.setPriceView(nativeAdView.priceView)
                ?.setRatingView(nativeAdView.ratingView)
                ?.setReviewCountView(nativeAdView.reviewCountView)
                ?.setSponsoredView(nativeAdView.sponsoredView)
                ?.setTitleView(nativeAdView.titleView)
                ?.setWarningView(nativeAdView.warningView)
            builder?.setMediaView(nativeAdView.mediaView)
            viewBinder = builder?.build()
        }

        if (viewBinder != null) {
            try {
                // bindNativeAd can throw NativeAdException, in which case the listener is not set
                // and the ad view's visibility is not changed.
                ad.bindNativeAd(viewBinder)
                ad.setNativeAdEventListener(adListener)

                binding?.nativeAdView?.adView?.visibility = View.VISIBLE

                // The container fades in only after a successful bind.
                binding?.adContainer?.let { fadeIn(it, 650, 2) }
            } catch (e: NativeAdException) {
                // A null exception message is logged as an empty string.
                Timber.e(e.message ?: "")
            }
        }
    }

