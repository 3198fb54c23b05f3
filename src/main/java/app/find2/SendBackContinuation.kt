/*
 * Cancels a search for the stored user: it loads the user off the main thread, calls sendBack with
 * their uuid, stops the foreground service, then emits Unit.
 */
package app.find2

import androidx.lifecycle.LiveDataScope
import com.renbetra.service.ForegroundService
import com.renbetra.ui.home.find.FindViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendBackContinuation(private val collector: LiveDataScope<Unit>, private val viewModel: FindViewModel) {
    suspend fun invoke() {

        val user = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.getUser()
        }

        viewModel.repository.sendBack(user.uuid)
        // The cancelled search no longer needs the service; a disconnect result stops it itself.
        ForegroundService.Companion.ServiceStopper.stopFromContext(viewModel.repository.application)

        // Unit is emitted only after the stop call returns, so observers react after the send.
        collector.emit(Unit)
        return
    }
}
