package app.find2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.audio.AudioPlayer
import app.home.DialogStateHandler
import app.home.NoopHandler
import app.home.ObserverLambda
import app.ui.ObserverFunctionWrapper
import app.ui.dpToPx
import app.ui.handlers.HiltBaseFragment
import app.ui.handlers.MenuClickListener
import app.ui.launchWhenResumed
import com.renbetra.R
import com.renbetra.databinding.FindDialogBinding
import com.renbetra.service.ForegroundService
import com.renbetra.ui.MainActivity
import com.renbetra.ui.home.find.FindViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import timber.log.Timber

/**
 * Dialog that shows find progress; its observers are tied to its own lifecycle, and
 * the stop request and the match sound to the parent fragment's view lifecycle.
 */
@AndroidEntryPoint
class FindDialogFragment : HiltBaseFragment(1) {
    val handler = Handler(Looper.getMainLooper())
    var binding: FindDialogBinding? = null
    @Inject lateinit var findLifecycle: ChatLifecycleObserver
    @Inject lateinit var audioPlayer: AudioPlayer

    val viewModel: FindViewModel by viewModels()

    /**
     * These three callbacks share one main-looper handler, so a single
     * removeCallbacksAndMessages(null) clears them all.
     */
    val adLoadRunnable = DeferredAction(0, this)
    // Runs when the connection opens: the search is on its way.
    val searchingTitleRunnable = Runnable { binding?.titleText?.setText(R.string.find_searching) }
    // After a while without a partner of the wished gender, the offer to search anyone shows.
    val offerAnyGenderRunnable = DeferredAction(0, this)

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

        binding?.root?.let { dialog.setContentView(it) }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.audioPlayer.play(R.raw.turn_on_off)
        binding?.primaryButton?.setOnClickListener(MenuClickListener(1, this))

        val parent = parentFragment
        // With no parent fragment no observers are registered, so the dialog shows but never
        // reacts to state, results or status.
        if (parent != null) {
            // Observing with this dialog's lifecycle ends the updates when the dialog goes; the
            // match sound is observed with the parent's view lifecycle, which outlives it.
            val owner = parent.viewLifecycleOwner
            liveData(EmptyCoroutineContext) { GetUserContinuation(this, viewModel).invoke() }
                .observe(this, ObserverFunctionWrapper(ObserverLambda(1, this)))
            viewModel.stompWrapper.events.asLiveData()
                .observe(this, ObserverFunctionWrapper(FragmentEventHandler(0, this)))
            viewModel.repository.newResultLiveData()
                .observe(this, ObserverFunctionWrapper(MessageHandler(this, owner)))
            liveData(EmptyCoroutineContext) { LoadPreferencesContinuation(this, viewModel).invoke() }
                .observe(this, ObserverFunctionWrapper(DialogStateHandler(1, this)))
        }
        return dialog
    }

    /** The search found a partner: it is over. */
    fun onChatFound() {
        (activity as MainActivity?)?.onFindStopped()
    }

    fun stopFinding() {
        val parent = parentFragment
        if (parent != null) {
            // Stopping is observed through the parent's lifecycle, so the stop request still
            // completes after this dialog is gone.
            liveData(EmptyCoroutineContext) { SendBackContinuation(this, viewModel).invoke() }
                .observe(parent.viewLifecycleOwner, ObserverFunctionWrapper(NoopHandler(0)))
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
            parent.launchWhenResumed {
                (activity as MainActivity?)?.let {
                    val intent = Intent(it, ForegroundService::class.java)
                    it.bindService(intent, it.serviceConnection, Context.BIND_AUTO_CREATE)
                }
            }
        }

        lifecycle.addObserver(findLifecycle)

        // The content is set in onCreateDialog, after which no window feature may be requested, so
        // the style asks for none; the theme's dialog has no title.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Renbetra_PopupWindow)
    }

    override fun onDestroy() {
        handler.removeCallbacks(offerAnyGenderRunnable)
        // Removing everything with null also drops the retry and ad-load callbacks, so nothing
        // touches binding after it is cleared.
        handler.removeCallbacksAndMessages(null)

        super.onDestroy()

        Timber.d("onDestroy")
    }

    override fun onDestroyView() {
        handler.removeCallbacks(offerAnyGenderRunnable)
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
