package app.ui.handlers

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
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

    private var binding: ChatExitEmptyDialogBinding? = null

    private val adEventListener = NativeAdListener()

    var exitListener: ChatFragment.ExitListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ForegroundBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("onCreateDialog")
        // The binding is created here rather than in onCreateView, so the dialog content exists as
        // soon as the dialog is built.
        return super.onCreateDialog(savedInstanceState).apply {
            binding = ChatExitEmptyDialogBinding.inflate(this@ChatExitEmptyDialog.layoutInflater, null, false)
            setContentView(binding!!.root)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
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
            // Continue exits and dismisses; cancel and close only dismiss without notifying the
            // listener.
            binding!!.btnContinueExit.setOnClickListener {
                exitListener?.invoke()
                this@ChatExitEmptyDialog.dismiss()
            }
            binding!!.btnCancelExit.setOnClickListener {
                this@ChatExitEmptyDialog.dismiss()
            }
            // Records the preference before exiting, so the choice is saved even though the dialog
            // then closes.
            binding!!.btnDontAskAgain.setOnClickListener {
                exitListener?.dontAskExitAgain()
                exitListener?.invoke()
                this@ChatExitEmptyDialog.dismiss()
            }
            binding!!.btnClose.setOnClickListener { this@ChatExitEmptyDialog.dismiss() }
            (this as ComponentDialog).onBackPressedDispatcher.addCallback(this@ChatExitEmptyDialog) {
                exitListener?.onExitCancel()
            }
        }
    }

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

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView")
        // Clears pending main-thread work and drops the binding so nothing touches the destroyed
        // views.
        mainHandler.removeCallbacksAndMessages(null)
        viewModel.callDestroy()
        binding = null
    }

    private val mainHandler = Handler(Looper.getMainLooper())

}
