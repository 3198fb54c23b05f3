/*
 * Routes a value by kind to the home fragment: kind 0 fades its content layout out while a room is
 * open and back in once it closes, and any other kind hands a UserActivity to the fragment's
 * activity count.
 */
package app.home

import com.renbetra.model.UserActivity
import com.renbetra.ui.home.HomeFragment
import room.RoomEvent
import app.ui.fadeIn
import app.ui.fadeOut

class HomeActivityCallback(
    private val kind: Int,
    private val fragment: HomeFragment
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Room states other than opened and closed leave the layout as it is.
                when ((value as RoomEvent).state) {
                    RoomEvent.RoomState.OPENED -> fadeOut(
                        fragment.binding.contentLayout,
                        endAction = null
                    )

                    RoomEvent.RoomState.CLOSED -> fadeIn(fragment.binding.contentLayout)
                    else -> Unit
                }
            }

            else -> {
                fragment.showActivityCount(value as UserActivity)
            }
        }
    }
}
