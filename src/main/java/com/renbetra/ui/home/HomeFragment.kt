/*
 * Hosts the home screen, where the user sets gender and age filters and starts a search. Each chip
 * or slider change is written through a HomeViewModel call, and the LiveData that call returns is
 * observed for the view's lifecycle. Stored choices come back through getUser and
 * HomeFragmentCallback. A search starts through requestNotificationPermission, which either calls
 * startSearch or opens the notification permission screen. Status messages from searchState show a
 * waiting panel and schedule updateActivity(false) on mainHandler, and onStop drops anything still
 * pending.
 */
package com.renbetra.ui.home

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.renbetra.R
import com.renbetra.databinding.HomeFragmentBinding
import com.renbetra.model.Gender
import com.renbetra.model.Preferences
import com.renbetra.model.UserActivity
import com.renbetra.service.ForegroundService
import com.renbetra.ui.MainActivity
import com.google.android.material.slider.RangeSlider
import app.ui.BindingDelegate
import app.ui.launchWhenResumed
import app.ui.NavigationUtils
import app.ui.ObserverFunctionWrapper
import app.home.ChipSelectionListener
import app.home.HomeFragmentCallback
import app.home.HomeFragmentArgs
import app.home.InjectableFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.di.AppState

class HomeFragment : InjectableFragment() {

    val binding by BindingDelegate(HomeFragmentBinding::class.java, this)
    private val navArgs: HomeFragmentArgs by navArgs()
    val viewModel: HomeViewModel by viewModels()
    /**
     * Runs delayed work on the main thread; the fragment cancels it when each search message
     * arrives and clears it in onStop.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posted to mainHandler with a delay. When it runs, it hands updateActivity(false) to a new IO
     * coroutine instead of blocking the main thread.
     */
    private val saveActivity = Runnable {
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.updateActivity(false)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The controller is captured here, so the ad's close callback navigates with this
        // controller.
        val navController = findNavController()
        // Observed with the fragment as owner on each resume; isAdded guards against navigating
        // after the fragment is detached.
        // One observer at a time, however often the screen resumes.
        viewModel.pendingNavigation().removeObservers(this)
        viewModel.pendingNavigation().observe(this) { destinationId ->
            if (destinationId != null && isAdded) {
                // A ready interstitial shows first; the destination opens once it is closed.
                viewModel.adRepository.show(requireActivity()) { navController.navigate(destinationId) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
        // A fresh UserActivity is shown first, before the holder delivers its first value.
        showActivityCount(UserActivity())
        // Each start installs a new MutableLiveData in the holder and observes it for the view's
        // lifecycle.
        viewModel.userActivityHolder.setLiveData(MutableLiveData<UserActivity>()).observe(viewLifecycleOwner) {
            showActivityCount(it)
        }
        if(isAdded && context != null) {
            val manager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Clears any notification posted under id 2, but only while the fragment is attached.
            manager.cancel(2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        NavigationUtils.applyInsetPadding(this, binding.contentRoot, false)
        (requireActivity() as MainActivity).setupNavigation()

        viewModel.loadActivity().observe(viewLifecycleOwner) { showActivityCount(it) }
        // The stored choices fill the chips and sliders again.
        viewModel.getUser().observe(viewLifecycleOwner, ObserverFunctionWrapper(HomeFragmentCallback(2, this)))

        // checkedId is a list of checked chips. If chip_five is checked, the result is she, even
        // when chip_six is also checked. If only chip_six is checked, the result is men. If no
        // chip is checked, the result is any.
        binding.chipGroupBottom.setOnCheckedStateChangeListener { _, checkedId ->
            val gender = when {
                checkedId.contains(R.id.chip_five) -> Gender.she
                checkedId.contains(R.id.chip_six) -> Gender.men
                else -> Gender.any
            }
            // The empty observer keeps the returned LiveData active while the view lives; its
            // value is not read.
            viewModel.updateGender(gender).observe(viewLifecycleOwner) { }
        }

        // The fromUser flag is ignored, so values set in code, such as restored choices, are saved
        // back too. The value is truncated, so 25.7 is saved as 25.
        binding.sliderOne.addOnChangeListener { _, value, _ ->
            viewModel.updateAge(value.toInt()).observe(viewLifecycleOwner) { }
        }

        binding.chipGroupTop.setOnCheckedStateChangeListener(ChipSelectionListener(this))

        // This change listener does nothing; the age range is saved only when the touch ends.
        binding.sliderTwo.addOnChangeListener { _, _, _ -> }

        binding.sliderTwo.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {

            override fun onStartTrackingTouch(slider: RangeSlider) {}

            // The range slider is expected to have two thumbs. For example, thumbs at 18.0 and
            // 30.0 save the range 18 to 30, once per release rather than on every move.
            override fun onStopTrackingTouch(slider: RangeSlider) {
                val start = slider.values[0].toInt()
                val end = slider.values[1].toInt()
                viewModel.updateAgeRange(start, end).observe(viewLifecycleOwner) { }
            }
        })

        binding.actionButton.setOnClickListener {
            requestNotificationPermission()
        }

        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)

        // Because the provider is tied to viewLifecycleOwner, its menu is removed when the view is
        // destroyed, and views created later do not stack duplicates.
        activity.addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when(menuItem.itemId) {
                    R.id.reviews -> {
                        findNavController().navigate(R.id.action_entryFragment_to_reviewsFragment)
                    }
                    R.id.settings -> {
                        findNavController().navigate(R.id.action_entryFragment_to_settingsFragment)
                    }
                    R.id.premium -> {
                        val activity = requireActivity() as MainActivity
                        activity.openBilling()
                    }
                }
                // true is returned for every item, including ids not listed above.
                return true
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu, menu)
            }

        }, viewLifecycleOwner)

        // The action button stays disabled while findState reports that the current choices are
        // not acceptable.
        viewModel.findState.isAcceptable.asLiveData().observe(viewLifecycleOwner) {
            binding.actionButton.isEnabled = it
        }

        viewModel.searchState.message.asLiveData().observe(viewLifecycleOwner) {
            mainHandler.removeCallbacks(saveActivity) // cancel last
            // Each non-null message restarts a 2000 ms countdown. For example, messages at 0 s and
            // 1.5 s lead to a single updateActivity(false) at about 3.5 s. A null message hides
            // the panel, and the countdown stays cancelled.
            if (it != null) {
                binding.pleaseWait.visibility = View.VISIBLE
                binding.labelTwo.text = it
                mainHandler.postDelayed(saveActivity, 1000L * 2L)
            } else {
                binding.pleaseWait.visibility = View.GONE
            }
        }

        // Loading starts here, before any pending destination reaches adRepository.show in
        // onResume.
        viewModel.adRepository.load()

        viewModel.adRepository.obtain { }
    }

    /**
     * The context and isAdded check makes calls that arrive after the fragment has been detached
     * do nothing.
     */
    fun requestNotificationPermission() {
        if(context != null && isAdded) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices start
            // the search directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    // launchWhenResumed holds startSearch until the fragment is resumed.
                    launchWhenResumed {
                        viewModel.startSearch()
                    }
                } else {
                    if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                        findNavController().navigate(R.id.action_home_fragment_to_permissionNotificationFragment)
                    } else {
                        findNavController().navigate(R.id.action_home_fragment_to_permissionNotificationFragment)
                    }
                }
            } else {
                launchWhenResumed {
                    viewModel.startSearch()
                }
            }
        }

    }

    /**
     * For example, 3 people in private and 4 in search make a total of 7, which is formatted into
     * the people_near string.
     */
    fun showActivityCount(activity: UserActivity) {
        try {
            // Both counts are force-unwrapped; a UserActivity with null counts throws here
            // and is only logged, leaving the label unchanged.
            val total = activity.inPrivate!! + activity.inSearch!!
            val string = resources.getString(R.string.people_near)
            binding.labelOne.text = String.format(string, total)
        } catch(exception: Exception) {
            Timber.e(exception)
        }

    }

    /**
     * The foreground service starts on every creation of the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ForegroundService.start(requireContext())
        // Either the navigation argument or the stored active fragment being FIND makes the
        // permission flow start once the view model reports that home has opened.
        if(navArgs.onFind || AppState.activeNameFragment == Preferences.ActiveNameFragment.FIND)
            viewModel.runAfterHomeIsOpened {
                requestNotificationPermission()
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        // the delegate binds the view later; only the root is returned here
        return HomeFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onStop() {
        super.onStop()
        // Passing null removes every pending callback, so a saveActivity scheduled less than two
        // seconds before the stop never runs.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
