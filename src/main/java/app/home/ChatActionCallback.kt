package app.home

import android.net.Uri
import androidx.lifecycle.liveData
import com.renbetra.model.Message
import com.renbetra.model.Preferences
import com.renbetra.ui.chat.ChatFragment
import com.renbetra.ui.chat.filemanager.DataFile
import androidx.lifecycle.Observer
import app.chat.ChatFragmentEventCallback
import app.chat.stickerDataFileFetch
import app.chat.SetDataFileMessageCoroutine
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Dispatches on kind; first and second hold the objects each kind needs and are cast where used:
 * 2 takes the preferences and fetches the content at a URI, 3 sends the fetched file as a photo.
 */
class ChatActionCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                p1 as Preferences?
                first as ChatFragment
                // the chat view model is created before the file is loaded
                first.viewModel
                // The loaded file goes to kind 3, with these preferences passed on as its second
                // value.
                val uri = second as Uri
                liveData<DataFile?>(EmptyCoroutineContext) { stickerDataFileFetch(uri) }
                    .observe(
                        first.viewLifecycleOwner,
                        Observer(
                            ChatActionCallback(
                                3,
                                first, p1
                            )
                        )
                    )
            }

            else -> {
                (p1 as DataFile?)?.apply {
                    // A null DataFile sends nothing; otherwise it goes out as a photo replying to
                    // the stored messageReplyId.
                    first as ChatFragment
                    val viewModel = first.viewModel
                    val messageReplyId = (second as Preferences).messageReplyId
                    liveData<Any?>(EmptyCoroutineContext) {
                        SetDataFileMessageCoroutine(
                            viewModel,
                            this@apply,
                            Message.Type.photo,
                            messageReplyId
                        )(this)
                    }
                        .observe(
                            first.viewLifecycleOwner,
                            Observer(
                                ChatFragmentEventCallback(
                                    first,
                                    3
                                )
                            )
                        )
                }
            }
        }
    }
}
