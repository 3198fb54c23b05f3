/*
 * Loads the user from the view model's settings repository on the IO dispatcher, then emits it
 * into the LiveData scope on the caller's context.
 */
package app.find2

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.User
import com.renbetra.ui.home.find.FindViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserContinuation(
    private val collector: LiveDataScope<User>,
    private val viewModel: FindViewModel,
) {
    suspend fun invoke() {

        val user = withContext(Dispatchers.IO) {
            viewModel.settingsRepository.getUser()
        }

        collector.emit(user)
    }
}
