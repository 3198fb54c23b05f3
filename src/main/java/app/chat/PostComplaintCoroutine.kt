/*
 * Emits false without posting when AppState is not ready. Otherwise it posts a complaint on the IO
 * dispatcher and emits true once that call returns.
 */
package app.chat

import androidx.lifecycle.LiveDataScope
import app.di.AppState
import com.renbetra.ui.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<Boolean>.postComplaintCoroutine(
    viewModel: ChatViewModel
) {
    if (!AppState.isReady){
        this.emit(false)
        return
    }
     withContext(Dispatchers.IO) {
         viewModel.uploadRepository.postComplaint()
     }
    this.emit(true)

}
