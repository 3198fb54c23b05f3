/*
 * Runs the find screen. The find button shows a progress view, launches the repository's
 * initializeCoroutine on the IO dispatcher, and connects stomp. Results arrive through the
 * repository's messageLiveData, which is replaced with a new LiveData each time the view is
 * created and observed only for distinct values. A match navigates to the inbox, and a disconnect
 * hides the progress view and navigates to the find screen again. System Back and the toolbar Up
 * arrow both stop the foreground service and the repository, then once the fragment is resumed run
 * sendBackCoroutine, notify MainActivity and navigate up.
 */
package com.renbetra.ui.find

import timber.log.Timber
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
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import app.find.initializeCoroutine
import app.find.sendBackCoroutine
import app.ui.NavigationUtils
import app.ui.launchWhenResumed
import base.BaseFragment
import com.renbetra.R
import com.renbetra.databinding.FindFragmentBinding
import com.renbetra.model.Message
import com.renbetra.model.Preferences
import com.renbetra.service.ForegroundNotificationsService.ServiceController
import com.renbetra.ui.MainActivity
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FindFragment : BaseFragment() {
    private lateinit var binding: FindFragmentBinding
    private val viewModel: FindViewModel by viewModels()
    /**
     * Runs on the main looper; every callback and message is removed on pause and when the view is
     * destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Enabled from the start, so while it is registered it takes every Back press.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
           handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // NONE makes the service use its fallback notification title.
        ServiceController.start(
                requireContext(),
                Preferences.ActiveNameFragment.NONE
        )
        // Tying the callback to this fragment's lifecycle removes it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FindFragmentBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.updateNavigation()
        Timber.d("FindFragment.onCreateView")
        return binding.root
    }

    override fun onPause() {
        // A null token removes all pending callbacks and messages, not just one runnable.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView")
        // Clears the container's child views before the binding's view is released.
        binding.container.removeAllViews()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onStop() {
        Timber.d("onStop")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.findButton.setOnClickListener { search() }
        (activity as MainActivity?)?.updateNavigation()
        // A failure here is only logged, and the rest of the view setup still runs.
        try {
            MediaPlayer.create(activity, R.raw.dialogue)
        } catch (e: Exception) {
            Timber.e(e)
        }

        // The toolbar's Up arrow leaves the screen as Back does.
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        val finder = viewModel.repository
        // A fresh LiveData is set each time the view is created, so results from an earlier view
        // are not replayed to this observer.
        finder.messageLiveData = MutableLiveData()
        // distinctUntilChanged skips a value equal to the previous one. The observer ends with the
        // view's lifecycle, and each value is cast to Message before it is handled.
        finder.messageLiveData.distinctUntilChanged().observe(viewLifecycleOwner, ChangeObserver { onResult(it as Message) })
    }

    /** The find button: the search shows its progress until a result comes. */
    private fun search() {
        binding.progressLayout.visibility = View.VISIBLE
        binding.progressText.visibility = View.VISIBLE
        val finder = viewModel.repository
        // Each press launches a new job and stores it in searchJob, replacing the previous
        // reference.
        finder.searchJob = CoroutineScope(Dispatchers.IO).launch { finder.initializeCoroutine() }
        // The search goes out once the connection is open; a closed one opens again here.
        finder.stomp.connect()
    }

    /** A match opens the chat; the end of the search without one shows the screen afresh. */
    private fun onResult(message: Message) {
        // A message with disconnect set hides the progress views. Any other message navigates to
        // the inbox, and the ?. call skips this when no controller is returned for findFragment.
        if (message.disconnect) hideResultViews()
        else NavigationUtils.navControllerAtDestination(R.id.findFragment, this)?.navigate(R.id.menu_inbox_messages)
    }

    fun handleBackPress() {

        // Runs right away, before the deferred block, so the service and repository stop even if
        // the fragment never resumes.
        ServiceController.stop(requireContext())
        viewModel.repository.stop()
        launchWhenResumed {
            // Home is the active screen again, and the app goes back with the navigation shown.
            withContext(Dispatchers.IO) { viewModel.repository.sendBackCoroutine() }
            (activity as MainActivity?)?.onFindStopped()
            // Runs only after sendBackCoroutine has finished and MainActivity has been told.
            findNavController().navigateUp()
        }
    }

    fun hideResultViews() {
        binding.progressLayout.visibility = View.GONE
        binding.progressText.visibility = View.GONE
        // Navigates from findFragment to nav_find_fragment, which shows the screen afresh.
        NavigationUtils.navControllerAtDestination(R.id.findFragment, this)?.navigate(R.id.nav_find_fragment)
    }


    /**
     * Adapts a lambda to a LiveData Observer, and takes its equality and hash from the wrapped
     * function.
     */
    private class ChangeObserver(private val handler: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<Unit> = handler

        override fun onChanged(t: Any?) {
            handler(t)
        }

        override fun equals(other: Any?): Boolean {
            // True for any observer that is also a FunctionAdapter whose delegate equals this
            // handler.
            return other is Observer<*> && other is FunctionAdapter && handler == other.functionDelegate
        }

        override fun hashCode(): Int {
            return handler.hashCode()
        }
    }
}
