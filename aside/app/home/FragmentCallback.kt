// Lines moved out of src/main/java/app/home/FragmentCallback.kt: kind 0 (another version's start of a stored chat from home; the running app starts into it through MainCallback) and kind 1 (another version's text send; the built send goes through ChatViewModel.sendMessage).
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
             * Kind 0 acts only when the active screen is CHAT; any other value does nothing.
             */
            0 -> {
                val result = result as Preferences.ActiveNameFragment
                if (result == Preferences.ActiveNameFragment.CHAT) {
                    val homeFragment = fragment as HomeFragment
                    // The dialog is not cancelable, so the user cannot dismiss it while the
                    // delayed step is pending.
                    val dialog = r4.b_2(homeFragment.M())
                        .setView(R.layout.dialog_load_chat)
                        .setCancelable(false)
                        .create()
                    dialog.show()
                    // DelayedNavigation receives the dialog and the navigation argument, and runs
                    // 500 ms later on the main thread.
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
                // Kind 1 sends arg as the text, with the reply id taken from preferences;
                // runBlocking holds the thread until the send coroutine returns, and only then is
                // the result observed with ChatUpdateCallback of kind 1.
                val messageReplyId = preferences.messageReplyId
                val text = arg as String
                runBlocking(EmptyCoroutineContext, SetTextMessageCoroutine(model, text, messageReplyId, null))
                    .observe(chatFragment.m(), Observer(ChatUpdateCallback(chatFragment, 1)))
            }

