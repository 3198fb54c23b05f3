package com.renbetra.ui.find

import A2.ClickListener
import A2.NavigationClickListener
import A2.ResultAction
import B2.EmptyStateObserver
import B2.FindFragmentBase
import B2.LoadingObserver
import B2.RefreshRunnable
import B2.StateObserver
import B2.ViewStateCollector
import timber.log.Timber
import J2.FragmentHelper
import B6.LiveDataHelper
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renbetra.R
import com.renbetra.databinding.FindFragmentBinding
import com.renbetra.model.Preferences
import com.renbetra.service.ForegroundNotificationsService.Companion.activeNameFragment
import com.renbetra.service.ForegroundNotificationsService.ServiceController
import com.renbetra.ui.MainActivity
import kotlin.jvm.internal.FunctionAdapter

class FindFragment : FindFragmentBase() {
    private lateinit var binding: FindFragmentBinding
    private val viewModel: FindViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Shared helper objects take an integer selector and this fragment, so one class can serve
     * several callbacks.
     */
    private val stateObserver = StateObserver(0, this)
    private val emptyStateObserver = EmptyStateObserver(0, this)
    private val refreshRunnable = RefreshRunnable(0, this)
    /**
     * Registered with the fragment as lifecycle owner, so it is removed when the fragment is
     * destroyed.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
           handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activeFragment = activeNameFragment

        // The service is started with NONE, so its notification uses the fallback title rather
        // than the search one.
        ServiceController.start(
                requireContext(),
                Preferences.ActiveNameFragment.NONE
        )
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FindFragmentBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.updateNavigation()
        Timber.d("FindFragment.onCreateView")
        return binding.root
    }

    override fun onPause() {
        // Pending refreshes are dropped whenever the fragment pauses, not only when its view is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView")
        binding.container.removeAllViews()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onStop() {
        Timber.d("onStop")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.findButton.setOnClickListener(ClickListener(2, this))
        (activity as MainActivity?)?.updateNavigation()
        try {
            // The player that is created is not kept; failures to load the sound are logged and
            // ignored.
            MediaPlayer.create(activity, R.raw.dialogue)
        } catch (e: Exception) {
            Timber.e(e)
        }

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(2, this))
        LiveDataHelper.distinct(viewModel.repository.data).observe(viewLifecycleOwner, ChangeObserver(ResultAction(1, this)))
        val finder = viewModel.finder
        // A fresh LiveData is set each time the view is created, so events from an earlier view
        // are not replayed to this observer.
        finder.events = MutableLiveData()
        finder.events.observe(viewLifecycleOwner, ChangeObserver(LoadingObserver(0, this)))
        // Removing first keeps a recreated view from queuing a second refresh; the first runs
        // after 7 000 ms.
        handler.removeCallbacks(refreshRunnable)
        handler.postDelayed(refreshRunnable, REFRESH_PERIOD_MS.toLong())
    }

    fun handleBackPress() {
        val activeFragment = activeNameFragment

        // The notification service is stopped before the search, so neither keeps running after
        // leaving the screen.
        ServiceController.stop(requireContext())
        viewModel.finder.stop()
        FragmentHelper.launch(this, ViewStateCollector(this, null))
    }

    fun hideResultViews() {
        binding.progressLayout.visibility = View.GONE
        binding.progressText.visibility = View.GONE
        FragmentHelper.findNavController(R.id.nav_host_fragment, this)?.navigate(R.id.nav_find_fragment)
    }


    /**
     * Wraps a Kotlin function as an Observer; equality compares the wrapped function so two
     * wrappers of the same handler are treated as one observer.
     */
    private class ChangeObserver(private val handler: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
        override val functionDelegate: Function<Unit>
            get() = handler

        override fun onChanged(t: Any?) {
            handler(t)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && handler == other.functionDelegate
        }

        override fun hashCode(): Int {
            return handler.hashCode()
        }
    }

    companion object {
        /**
         * 7 * 1000 = 7 000 ms between refreshes.
         */
        const val REFRESH_PERIOD_MS = 7 * 1000
    }
}
