package app.room

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.NavigationUtils
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.ui.room.RoomFragment

/**
 * Callback whose meaning depends on kind: 0 treats the fragment as RoomFragment and the value as
 * Message; the other kind, the chat's recorded audio, waits with the chat's recorder.
 */
class FragmentMessageHandler(private val fragment: Fragment, private val argument: Any?, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // RoomFragment
                val msg = value as Message
                val rf = fragment as RoomFragment
                // The all-zero chat id means no chat was assigned, so only a real id plays the
                // sound and opens the chat screen.
                if (!msg.disconnect && msg.chatId != "00000000-0000-0000-0000-000000000000") {
                    rf.mediaPlayer?.setVolume(0.6f, 0.6f)
                    rf.mediaPlayer?.start()
                    val navController = NavigationUtils.navControllerAtDestination(R.id.roomFragment, rf)
                    navController?.navigate(R.id.menu_chat_continue, argument as Bundle?, null)
                } else if (msg.disconnect) {
                    rf.handleDisconnect()
                }
            }
        }
    }
}
