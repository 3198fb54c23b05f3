/*
 * Reacts to values delivered to a fragment, and the integer kind decides both how the value is
 * cast and which fragment type it is meant for. Kind 0 logs a room event and, once the room is
 * OPENED, replaces the find dialog's queued ad and title work with an immediate title post. Kind 4
 * sends a support email for a user, and any other kind loads a file list into the file manager.
 */
package app.find2

import androidx.fragment.app.Fragment
import app.ui.BlockingNavigator
import com.renbetra.R
import com.renbetra.model.User
import com.renbetra.ui.blocking.BlockingFragment
import com.renbetra.ui.chat.filemanager.DataFile
import com.renbetra.ui.chat.filemanager.FileManagerFragment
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
                    // Both runnables are removed first, so the title runnable posted with zero
                    // delay is the only queued copy of it left on the handler.
                    owner.handler.removeCallbacks(owner.adLoadRunnable)
                    owner.handler.removeCallbacks(owner.searchingTitleRunnable)
                    owner.handler.postDelayed(owner.searchingTitleRunnable, 0L)
                }
            }

            4 -> {
                val user = value as User
                val owner = fragment as BlockingFragment
                BlockingNavigator.sendSupportEmail(owner.requireActivity(), owner.binding.mainWrapper, user.uuid)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val model = value as List<DataFile>
                val owner = fragment as FileManagerFragment
                owner.files = model
                // The list is stored in files before it is submitted, and the scroll uses the
                // fragment's existing scrollPosition.
                owner.binding.titleText.setText(R.string.gallery)
                owner.fileAdapter.submitList(model)
                owner.binding.recyclerView.scrollToPosition(owner.scrollPosition)
            }
        }
    }
}
