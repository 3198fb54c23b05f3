package app.blocking

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.User
import com.renbetra.ui.blocking.BlockingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Body of the view model's live-data block: loads the user on the IO dispatcher and emits it.
internal class GetUserCoroutine(
    private val viewModel: BlockingViewModel
) {

    internal suspend operator fun invoke(scope: LiveDataScope<User>) {
        // The lookup runs off the main thread; emitting back on the block's own context updates
        // the live data.
        val user = withContext(Dispatchers.IO) { viewModel.repository.getUser() }
        scope.emit(user)
    }
}
