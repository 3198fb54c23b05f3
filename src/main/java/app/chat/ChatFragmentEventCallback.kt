package app.chat

import android.view.View
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import com.renbetra.R
import com.renbetra.model.Message
import com.renbetra.ui.MainActivity
import com.renbetra.ui.chat.ChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tag 2 takes the Message just stored and sends it. Tag 3 takes the result of storing a file,
 * which the uploads send; a file that was refused (a video) comes back without content.
 */
class ChatFragmentEventCallback(private val fragment: ChatFragment, private val tag: Int): Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when(tag) {
            2 -> {
                (data as Message).let { message ->
                    Timber.d("setMessageTextDatabase: $message")
                    val viewModel = fragment.viewModel
                    // Socket send and local handling run off the main thread, in that order; a
                    // send failure skips the vulgarity check.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.socketRepository.sendMessage(message)
                        viewModel.antiVulgarRepository.checkVulgarMessage(message)
                    }
                    fragment.binding.previewActualScroll.visibility = View.GONE
                }
            }
            3 -> {
                if ((data as Message).content == null) {
                    (fragment.requireActivity() as MainActivity).showSnackBar(fragment.getString(R.string.unsupported_file_type))
                }
            }
        }
    }
}
