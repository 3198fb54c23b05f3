// Lines moved out of src/main/java/app/home/HomeFragmentCallback.kt: kinds 0 and 1, another version of the home screen (find results by ordinal, a room status text and retry); the running home screen shows its find messages and activity through HomeViewModel.
import android.view.View
import androidx.lifecycle.liveData
import com.renbetra.R
import com.renbetra.model.UserActivity
import com.renbetra.ui.home.HomeViewModel
import com.google.android.material.snackbar.Snackbar
import navigation.navControllerOf
import room.RoomEvent
import kotlin.coroutines.EmptyCoroutineContext

            // find results are told apart by their position in the enum
            0 -> when ((p1 as HomeViewModel.FindResult).ordinal) {
                // Ordinals 0 and 2 show a short snackbar and 6 opens the profile; every other
                // ordinal asks for notification permission.
                0 -> Snackbar.make(fragment.binding.root, R.string.notification_permission_required, Snackbar.LENGTH_SHORT).show()
                // Reordering or inserting FindResult constants shifts these ordinals and changes
                // which branch runs.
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
                    // Observed with the view lifecycle owner, so the result reaches ResultCallback
                    // type 0 only while the view exists.
                    liveData<UserActivity>(EmptyCoroutineContext) {
                        viewModel.GetUserActivityApiCoroutine(this)
                    }.observe(
                        fragment.viewLifecycleOwner,
                        HomeFragment.LambdaObserver(ResultCallback(0, fragment))
                    )
                    // Cancelling here stops a retry that an earlier CLOSED event queued.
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

