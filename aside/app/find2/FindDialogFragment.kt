package app.find2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.audio.AudioPlayer
import app.find2.DeferredAction
import app.home.DialogStateHandler
import app.home.ObserverLambda
import app.find2.MessageHandler
import app.ui.density
import app.ui.dpToPx
import app.ui.fadeIn
import app.ui.handlers.MenuClickListener
import app.ui.launchWhenResumed
import com.renbetra.R
import com.renbetra.databinding.FindDialogBinding
import com.renbetra.service.ForegroundService
import com.renbetra.ui.MainActivity
import com.renbetra.ui.home.find.FindViewModel
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Dialog that shows find progress and a native ad; its observers and posted callbacks are tied to
 * the parent fragment's view lifecycle.
 */
@AndroidEntryPoint
class FindDialogFragment : DialogFragment() {
    val handler = Handler(Looper.getMainLooper())
    var binding: FindDialogBinding? = null
    @Inject lateinit var findLifecycle: ChatLifecycleObserver
    @Inject lateinit var audioPlayer: AudioPlayer

    private val viewModel: FindViewModel by viewModels()

    private val adListener = AdEventListener()
    /**
     * These three callbacks share one main-looper handler, so a single
     * removeCallbacksAndMessages(null) clears them all.
     */
    private val adLoadRunnable = DeferredAction(1, this)
    private val retryRunnable = MessageHandler(2, this)
    private val hideRunnable = FlagHandler(0, this)

    override fun onResume() {
        super.onResume()
        val currentDialog = dialog
        if (currentDialog != null) {
            // The key listener is attached on each resume, because the dialog only exists after
            // onCreateDialog.
            currentDialog.setOnKeyListener(DialogKeyListener(this))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = FindDialogBinding.inflate(layoutInflater, null, false)

        binding?.containerLayout?.let { dialog.setContentView(it) }
        // -1 is MATCH_PARENT for both sides, so the dialog fills the window.
        dialog.window?.setLayout(-1, -1)
        this.audioPlayer.play(R.raw.turn_on_off)
        binding?.primaryButton?.setOnClickListener(MenuClickListener(1, this))

        val parent = parentFragment
        // With no parent fragment no observers are registered, so the dialog shows but never
        // reacts to state, results or status.
        if (parent != null) {
            // Observing with the parent's view lifecycle keeps updates flowing while the parent is
            // shown, independent of this dialog's own lifecycle.
            val owner = parent.viewLifecycleOwner
            liveData(EmptyCoroutineContext, block = StateLiveDataBlock(viewModel))
                .observe(owner, Observer(ObserverLambda(1)))
            viewModel.connectionRepository.stateFlow.asLiveData()
                .observe(owner, Observer(ConnectionStateObserver(0, this)))
            viewModel.findRepository.newResultLiveData()
                .observe(owner, Observer(ResultObserver(this, owner)))
            liveData(EmptyCoroutineContext, block = StatusLiveDataBlock(viewModel))
                .observe(owner, Observer(DialogStateHandler(1, this)))
        }
        return dialog
    }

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
            Timber.d("Impression: ${data?.rawData}")
        }

        override fun onLeftApplication() {
            Timber.d("Left application")
        }

        override fun onReturnedToApplication() {
            Timber.d("Returned to application")
        }
    }

    fun bindAd(ad: NativeAd) {
        var viewBinder: NativeAdViewBinder? = null
        val nativeAdView = binding?.nativeAdView

        if (nativeAdView != null) {
            // The ad content takes a quarter of the screen height
            val layoutParams = nativeAdView.contentLayout.layoutParams
            // Screen height is turned into dp, a quarter is taken, and the result is turned back
            // into px; e.g. 2400 px at density 3 is 800 dp, so 200 dp, which is 600 px.
            layoutParams?.height = dpToPx(((resources.displayMetrics.heightPixels / density).roundToInt() * .25).toInt())
            // The params have to be assigned again so that the new height triggers a layout pass.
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

        // When there is no binding, no view binder is built and the ad is dropped without being
        // shown.
        if (viewBinder != null) {
            try {
                // The event listener is set only after binding succeeds; if binding throws, the ad
                // view stays hidden.
                ad.bindNativeAd(viewBinder)
                ad.setNativeAdEventListener(adListener)

                binding?.nativeAdView?.adView?.visibility = View.VISIBLE

                binding?.adContainer?.let { fadeIn(it, 650, 2) }
            } catch (e: NativeAdException) {
                Timber.e(e.message ?: "")
            }
        }
    }

    fun stopFinding() {
        val parent = parentFragment
        if (parent != null) {
            // Stopping is observed through the parent's lifecycle, so the stop request still
            // completes after this dialog is gone.
            liveData(EmptyCoroutineContext, block = StopFindingBlock(viewModel))
                .observe(parent.viewLifecycleOwner, StopFindingObserver())
            (activity as MainActivity?)?.onFindStopped()
        }
    }

    fun setProgressSize(size: Int) {
        val layoutParams = binding?.progressIndicator?.getLayoutParams()

        layoutParams?.height = dpToPx(size)
        layoutParams?.width = dpToPx(size)

        binding?.progressIndicator?.setLayoutParams(layoutParams)
        // The indicator size is set together with the layout params so the drawn ring matches the
        // view bounds.
        binding?.progressIndicator?.setIndicatorSize(dpToPx(size))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parent = parentFragment
        if (parent != null) {
            // The service is bound only once the parent is resumed, which avoids binding from a
            // background state.
            launchWhenResumed(parent) {
                (activity as MainActivity?)?.let {
                    val intent = Intent(it, ForegroundService::class.java)
                    it.bindService(intent, it.serviceConnection, Context.BIND_AUTO_CREATE)
                }
            }
        }

        lifecycle.addObserver(findLifecycle)

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Renbetra_PopupWindow)
    }

    override fun onDestroy() {
        handler.removeCallbacks(hideRunnable)
        // Removing everything with null also drops the retry and ad-load callbacks, so nothing
        // touches binding after it is cleared.
        handler.removeCallbacksAndMessages(null)

        super.onDestroy()

        Timber.d("onDestroy")
    }

    override fun onDestroyView() {
        handler.removeCallbacks(hideRunnable)
        handler.removeCallbacksAndMessages(null)

        super.onDestroyView()

        Timber.d("onDestroyView")

        // Cleared on view destruction, not when the ViewModel store is cleared.
        viewModel.onCleared()

        lifecycle.removeObserver(findLifecycle)

        // Nulling binding releases the views; later callbacks see null and do nothing.
        binding = null
    }
}
