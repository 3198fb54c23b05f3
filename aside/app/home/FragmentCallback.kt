package app.home

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.chat.ChatUpdateCallback
import app.chat.SetTextMessageCoroutine
import com.renbetra.R
import com.renbetra.model.Preferences
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.home.HomeFragment
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

/**
 * Dispatches on type: 0 handles the active-fragment preference, 1 sets chat text from Preferences,
 * anything else forwards arg as an AlertDialog to ChatFragment.action. arg must have the matching
 * type for each branch.
 */
class FragmentCallback<T>(@JvmField val fragment: Fragment, @JvmField val arg: Any? , @JvmField val type: Int): (T) -> Unit {

    override fun invoke(result: T) {
        when(type){

            0 -> {
                val result = result as Preferences.ActiveNameFragment
                if (result == Preferences.ActiveNameFragment.CHAT) {
                    val homeFragment = fragment as HomeFragment
                    val dialog = r4.b_2(homeFragment.M())
                        .setView(R.layout.dialog_load_chat)
                        .setCancelable(false)
                        .create()
                    dialog.show()
                    // Navigation runs 500 ms after the loading dialog is shown, on the main
                    // looper; DelayedNavigation receives the dialog.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedNavigation(homeFragment, dialog, arg as androidx.navigation.c_2, 0),
                        500L
                    )
                }
            }

            1 -> {
                val preferences = result as Preferences
                val chatFragment = fragment as ChatFragment
                val model = chatFragment.viewModel
                val messageReplyId = preferences.messageReplyId
                val text = arg as String
                // runBlocking blocks the calling thread until the coroutine returns the LiveData,
                // which is then observed with the chat fragment's lifecycle owner.
                runBlocking(EmptyCoroutineContext, SetTextMessageCoroutine(model, text, messageReplyId, null))
                    .observe(chatFragment.m(), Observer(ChatUpdateCallback(chatFragment, 1)))
            }

            else -> {
                // The Boolean result is only cast, never read.
                result as Boolean?
                with(fragment as ChatFragment) {
                    action(arg as AlertDialog)
                }
            }
        }
    }
}
