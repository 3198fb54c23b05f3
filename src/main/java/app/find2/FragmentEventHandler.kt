package app.find2

import androidx.fragment.app.Fragment
import timber.log.Timber
import room.RoomEvent

/** Handles one of several fragment callbacks, selected by [kind]. */
class FragmentEventHandler(
    val kind: Int,
    val fragment: Fragment
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as RoomEvent
                Timber.d("event: ${event.state}")
                if (event.state == RoomEvent.RoomState.OPENED) {
                    val owner = fragment as FindDialogFragment
                    // Once the room opens, the pending ad load is dropped and the retry runnable
                    // is rescheduled to run immediately, with any earlier copy removed first.
                    owner.handler.removeCallbacks(owner.adLoadRunnable)
                    owner.handler.removeCallbacks(owner.retryRunnable)
                    owner.handler.postDelayed(owner.retryRunnable, 0L)
                }
            }

        }
    }
}
