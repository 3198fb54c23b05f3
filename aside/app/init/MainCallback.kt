// Lines moved out of src/main/java/app/init/MainCallback.kt: kind 1, which sends a photo picked in
// the file manager; it comes back with issue 12.
import androidx.lifecycle.Observer
import com.renbetra.model.Message
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.chat.filemanager.DataFile
import app.chat.ChatFragmentCallback
import app.chat.SetDataFileMessageCoroutine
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
