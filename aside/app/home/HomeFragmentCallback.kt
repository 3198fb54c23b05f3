package app.home

import android.view.View
import androidx.lifecycle.liveData
import com.renbetra.R
import com.renbetra.model.Gender
import com.renbetra.model.User
import com.renbetra.model.UserActivity
import com.renbetra.ui.home.HomeFragment
import com.renbetra.ui.home.HomeViewModel
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import navigation.navControllerOf
import room.RoomEvent
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Dispatches on kind: 0 takes a find result, 1 a room event, and any other value a User whose
 * settings fill the chips and sliders.
 */
class HomeFragmentCallback(
    private val kind: Int,
    private val fragment: HomeFragment,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            // find results are told apart by their position in the enum
            0 -> when ((p1 as HomeViewModel.FindResult).ordinal) {
                // Ordinals 0 and 2 show a short snackbar and 6 opens the profile; every other
                // ordinal asks for notification permission.
                0 -> Snackbar.make(fragment.binding.root, 2132017589, Snackbar.LENGTH_SHORT).show()
                2 -> Snackbar.make(fragment.binding.root, 2132017588, Snackbar.LENGTH_SHORT).show()
                6 -> navControllerOf(fragment).navigate(R.id.actionHomeToProfile, null, null)
                else -> fragment.requestNotificationPermission()
            }

            1 -> when ((p1 as RoomEvent).state) {
                RoomEvent.RoomState.OPENED -> {
                    // On open the status text is hidden, user activity is fetched for this view,
                    // and any pending retry is cancelled.
                    fragment.binding.statusText.text = ""
                    fragment.binding.statusText.visibility = View.GONE
                    val viewModel = fragment.viewModel
                    liveData<UserActivity>(EmptyCoroutineContext) {
                        viewModel.GetUserActivityApiCoroutine(this)
                    }.observe(
                        fragment.viewLifecycleOwner,
                        HomeFragment.LambdaObserver(ResultCallback(0, fragment))
                    )
                    fragment.mainHandler.removeCallbacks(fragment.retryRunnable)
                }

                RoomEvent.RoomState.CLOSED -> {
                    fragment.mainHandler.apply {
                        // Removing before posting keeps at most one retry queued, so repeated
                        // CLOSED events restart the 7000 ms wait instead of stacking.
                        removeCallbacks(fragment.retryRunnable)
                        postDelayed(fragment.retryRunnable, 7000)
                    }
                }

                else -> Unit
            }

            else -> {
                when ((p1 as User).gender) {
                    // A null gender is handled like AllGender, leaving no chip checked.
                    null,
                    Gender.AllGender -> {
                        fragment.binding.chipSix.isChecked = false
                        fragment.binding.chipFive.isChecked = false
                        fragment.binding.chipFour.isChecked = false
                    }

                    Gender.Male -> fragment.binding.chipSix.isChecked = true
                    Gender.Female -> fragment.binding.chipFive.isChecked = true
                    Gender.Trans -> fragment.binding.chipFour.isChecked = true
                }
                // The clamp writes back into the User, so the slider never gets an age above 45.
                if (p1.age > 45) p1.age = 45
                fragment.binding.sliderOne.values = listOf(p1.age.toFloat())

                when (p1.findGender) {
                    Gender.Male -> fragment.binding.chipThree.isChecked = true
                    Gender.Female -> fragment.binding.chipTwo.isChecked = true
                    Gender.Trans -> fragment.binding.chipOne.isChecked = true
                    else -> {
                        fragment.binding.chipThree.isChecked = false
                        fragment.binding.chipTwo.isChecked = false
                        fragment.binding.chipOne.isChecked = false
                    }
                }
                // Each end is clamped on its own: 30..60 becomes 30..45.
                if (p1.findAgeFrom > 45) p1.findAgeFrom = 45
                if (p1.findAgeTo > 45) p1.findAgeTo = 45
                Timber.d("findAgeFrom ${p1.findAgeFrom}")
                Timber.d("findAgeTo ${p1.findAgeTo}")
                fragment.binding.sliderTwo.values =
                    listOf(p1.findAgeFrom.toFloat(), p1.findAgeTo.toFloat())
            }
        }
    }
}
