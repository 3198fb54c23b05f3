/*
 * Single callback class whose behaviour is picked by type: 0 navigates after the start-up screen
 * check, 1 sends a photo message, and any other value sends a text message. arg0 and arg1 are
 * reinterpreted for each type, so a caller must pass the matching pair or the casts fail with
 * ClassCastException.
 */
package app.init

import timber.log.Timber
import com.renbetra.R
import com.renbetra.model.Preferences
import com.renbetra.model.Preferences.ActiveNameFragment
import com.renbetra.ui.MainActivity
import app.hilt.ui.RuleToHomeAction
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.chat.ChatFragmentEventCallback
import app.chat.SetTextMessageCoroutine
import app.chat.SetDataFileMessageCoroutine
import com.renbetra.model.Message
import com.renbetra.ui.chat.filemanager.DataFile
import com.renbetra.ui.chat.ChatFragment
import kotlin.coroutines.EmptyCoroutineContext

class MainCallback(private val type: Int, private val arg0: Any?, private val arg1: Any) : Function1<Any, Unit> {

    override fun invoke(arg: Any) {
        when (type) {
            // Type 0: arg is an ActiveNameFragment, arg0 the saved state and arg1 the
            // MainActivity. RULE, or any non-null saved state, leaves the current screen as it is.
            0 -> {
                arg as ActiveNameFragment
                Timber.d("checkActiveFragment: $arg")
                // arg0 is the saved instance state; navigate only on a fresh start
                if (arg == ActiveNameFragment.CHAT && arg0 == null) {
                    val navController = (arg1 as MainActivity).navController
                    navController.navigate(R.id.menu_inbox_messages, null, null)
                } else if ((arg == ActiveNameFragment.HOME || arg == ActiveNameFragment.FIND) && arg0 == null) {
                    // The rules are accepted: the rules screen gives way to home, which searches
                    // again when a search was still active.
                    (arg1 as MainActivity).navController.navigate(RuleToHomeAction(arg == ActiveNameFragment.FIND))
                }
            }
            1 -> {
                arg as Preferences
                Timber.d("loadSettings: $arg")
                val chatFragment = arg0 as ChatFragment
                // Type 1: arg0 is the ChatFragment and arg1 the picked DataFile, and the reply id
                // comes from the preferences passed as arg. The block runs once observed, bound to
                // the fragment's view lifecycle, and its results go to the event callback with
                // code 3.
                liveData<Any?>(EmptyCoroutineContext) {
                    SetDataFileMessageCoroutine(
                        chatFragment.viewModel,
                        arg1 as DataFile,
                        Message.Type.photo,
                        arg.messageReplyId
                    )(this)
                }.observe(chatFragment.viewLifecycleOwner, Observer(ChatFragmentEventCallback(chatFragment, 3)))
            }
            else -> {
                arg as Boolean
                Timber.d("putHelloEmojiShow false")
                val chatFragment = arg0 as ChatFragment
                // Other types: arg1 is the message text, sent the same way with callback code 2.
                liveData<Any?>(EmptyCoroutineContext) {
                    SetTextMessageCoroutine(chatFragment.viewModel, arg1 as String, 0L)(this)
                }.observe(chatFragment.viewLifecycleOwner, Observer(ChatFragmentEventCallback(chatFragment, 2)))
            }
        }
    }
}
