// Lines moved out of src/main/java/app/ui/handlers/ChatExitEmptyDialog.kt: the native ad (its view model's loadingDialogState, nativeAdManager and callDestroy exist nowhere, and the ad stand-in never fills one), the close button, which the layout's binding does not hold, and the base BaseDialogFragment(0) (HiltBaseFragment mode 0), whose injection does nothing once the ad's view model is out.
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.renbetra.R
import com.renbetra.databinding.ChatExitEmptyDialogBinding
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.chat.sheet.ChatExitEmptyViewModel
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import kotlinx.coroutines.launch
import timber.log.Timber
import utils.density
import utils.dp
import utils.fadeIn
import utils.fadeOut
import kotlin.math.roundToInt

class ChatExitEmptyDialog : BaseDialogFragment(0) {
    private val viewModel: ChatExitEmptyViewModel by viewModels()
    private val adEventListener = NativeAdListener()

            // Ad handling runs only when hosted inside a parent fragment, and follows that
            // parent's view lifecycle.
            parentFragment?.let { parent ->
                viewModel.nativeAdRepository.loadingDialogState.asLiveData()
                    .observe(parent.viewLifecycleOwner) {
                        lifecycleScope.launch {
                            Timber.d("heightPixels: ${resources.displayMetrics.heightPixels}")
                            // The native ad is only shown on screens tall enough for it
                            if (resources.displayMetrics.heightPixels > 700) {
                                try {
                                    // The shown ad is consumed and a replacement is requested, so
                                    // the next dialog has one ready.
                                    if (viewModel.nativeAdManager.nativeAd != null) {
                                        val ad = viewModel.nativeAdManager.nativeAd!!
                                        showNativeAdHome(ad)
                                        viewModel.nativeAdManager.loadNativeAd { NativeAdCallback(0)(it) }
                                    }
                                } catch (e: Exception) {
                                    Timber.e(e)
                                }
                            } else {
                                binding!!.bannerWrapper.fadeOut()
                            }
                        }
                    }
            }
            binding!!.btnClose.setOnClickListener { this@ChatExitEmptyDialog.dismiss() }

    fun showNativeAdHome(ad: NativeAd) {
        // Must only run while the binding exists, between dialog creation and onDestroyView.
        with(binding!!) {
            // The ad container takes a quarter of the screen height
            val layoutParams = adLayout.nativeAdContainer.layoutParams
            // Converts height to dp, takes a quarter, then back to px; e.g. 2400 px at density 3
            // gives 800 dp, 200 dp.
            layoutParams?.height =
                ((resources.displayMetrics.heightPixels / density).roundToInt() * 0.25).toInt().dp
            adLayout.nativeAdContainer.layoutParams = layoutParams
            val adViewBinder = with(adLayout.root) {
                NativeAdViewBinder.Builder(this).run {
                    setAgeView(adLayout.age)
                    setBodyView(adLayout.body)
                    setCallToActionView(adLayout.callToAction)
                    setDomainView(adLayout.domain)
                    setFaviconView(adLayout.favicon)
                    setFeedbackView(adLayout.feedback)
                    setIconView(adLayout.icon)
                    setPriceView(adLayout.price)
                    setRatingView(adLayout.rating)
                    setReviewCountView(adLayout.reviewCount)
                    setSponsoredView(adLayout.sponsored)
                    setTitleView(adLayout.title)
                    setWarningView(adLayout.warning)
                    setMediaView(adLayout.media)
                    build()
                }
            }

            // A bind failure is logged and the ad layout stays hidden.
            try {
                ad.bindNativeAd(adViewBinder)
                ad.setNativeAdEventListener(this@ChatExitEmptyDialog.adEventListener)
                adLayout.root.visibility = View.VISIBLE
                bannerWrapper.fadeIn(650)
            } catch (e: NativeAdException) {
                Timber.e(e.message.orEmpty())
            }
        }
    }

    /**
     * Only logs events; the same instance serves as both load and event listener.
     */
    inner class NativeAdListener : NativeAdLoadListener, NativeAdEventListener {
        override fun onAdLoaded(nativeAd: NativeAd) {
            Timber.d("Native ad loaded")
        }

        override fun onAdFailedToLoad(adError: AdRequestError) {
            Timber.d("Native ad failed to load with code ${adError.code}: ${adError.description}")
        }

        override fun onAdClicked() {
            Timber.d("Native ad clicked")
        }

        override fun onLeftApplication() {
            Timber.d("Left application")
        }

        override fun onReturnedToApplication() {
            Timber.d("Returned to application")
        }

        override fun onImpression(impressionData: ImpressionData?) {
            Timber.d("Impression: ${impressionData?.rawData}")
        }
    }

        viewModel.callDestroy()
