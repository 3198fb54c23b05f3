package app.home

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.User
import com.renbetra.ui.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserJob(private val viewModel: HomeViewModel) {

    /**
     * Loads the current user on the IO dispatcher and emits it.
     */
    suspend operator fun invoke(scope: LiveDataScope<User>) {
        // The repository call blocks, so it runs on IO; the emit runs back on the caller's
        // context.
        val user = withContext(Dispatchers.IO) {
            FetchUserJob(viewModel).invoke()
        }
        scope.emit(user)
    }


    /**
     * Load current user
     */
    class FetchUserJob(private val viewModel: HomeViewModel) {

        operator fun invoke(): User = viewModel.settingsRepository.getUser()

    }
}
