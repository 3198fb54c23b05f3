package app.room

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.chat.ChatFragmentEventCallback
import app.chat.SetFileMessageCoroutine
import app.ui.NavigationUtils
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.model.UUID_EMPTY
import com.renbetra.model.Preferences
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.room.RoomFragment
import java.io.File

/**
 * Callback whose meaning depends on kind: 0 treats the fragment as RoomFragment and the value as
 * Message; any other kind treats it as ChatFragment, the value as Preferences and the argument as
 * the recorded File, and sends that file as an audio message.
 */
class FragmentMessageHandler(private val fragment: Fragment, private val argument: Any?, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // RoomFragment
                val msg = value as Message
                val rf = fragment as RoomFragment
                // The all-zero chat id means no chat was assigned, so only a real id plays the
                // sound and opens the chat screen.
                if (!msg.disconnect && msg.chatId != UUID_EMPTY) {
                    rf.mediaPlayer?.setVolume(0.6f, 0.6f)
                    rf.mediaPlayer?.start()
                    val navController = NavigationUtils.navControllerAtDestination(R.id.roomFragment, rf)
                    navController?.navigate(R.id.menu_chat_continue, argument as Bundle?, null)
                } else if (msg.disconnect) {
                    rf.handleDisconnect()
                }
            }
            else -> { // ChatFragment
                val pref = value as Preferences
                val cf = fragment as ChatFragment
                // Sends the recorded file passed in as argument as an audio message, replying to
                // the stored reply id.
                val liveData = liveData<Any?> { SetFileMessageCoroutine(cf.viewModel, Message.Type.audio, argument as File, pref.messageReplyId)(this) }
                // Observing with the view lifecycle owner stops updates once the fragment's view
                // is destroyed.
                liveData.observe(cf.viewLifecycleOwner, Observer(ChatFragmentEventCallback(cf, 3)))
            }
        }
    }
}
