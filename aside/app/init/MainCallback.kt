// Lines moved out of src/main/java/app/init/MainCallback.kt: kinds 1 and 2, which send a photo or
// a text from the chat screen; they come back with that screen.
import androidx.lifecycle.Observer
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.chat.filemanager.DataFile
import app.chat.ChatFragmentCallback
import app.chat.SetDataFileMessageCoroutine
import app.chat.SetTextMessageCoroutine
import app.chat.ChatFragmentEventCallback
import b8.G_2
import kotlin.coroutines.EmptyCoroutineContext

            1 -> {
                arg as Preferences
                Timber.d("loadSettings: $arg")
                // Here arg0 is the fragment and arg1 the picked file; the reply id comes from the
                // loaded preferences.
                val chatFragment = arg0 as ChatFragment
                G_2.r(
                    EmptyCoroutineContext, SetDataFileMessageCoroutine(
                        chatFragment.viewModel,
                        arg1 as DataFile,
                        Message.Type.photo,
                        arg.getMessageReplyId(),
                        null
                    )
                ).observe(chatFragment.m(), Observer(ChatFragmentCallback(chatFragment, 0)))
            }
            else -> {
                // The Boolean value is only cast, never read; arg1 is the text to send.
                arg as Boolean
                Timber.d("putHelloEmojiShow false")
                val chatFragment = arg0 as ChatFragment
                G_2.r(
                    EmptyCoroutineContext,
                    SetTextMessageCoroutine(chatFragment.viewModel, arg1 as String, 0L, null)
                ).observe(chatFragment.m(), Observer(ChatFragmentEventCallback(chatFragment, 2)))
            }
