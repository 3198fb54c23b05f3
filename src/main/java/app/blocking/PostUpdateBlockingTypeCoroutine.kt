package app.blocking

import androidx.lifecycle.LiveDataScope
import app.di.AppState
import com.renbetra.ui.blocking.BlockingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Body of the view model's live-data block: emits false when the app state does not allow the update,
// otherwise sends the update on the IO dispatcher and emits true.
internal class PostUpdateBlockingTypeCoroutine(
    private val viewModel: BlockingViewModel
) {

    internal suspend operator fun invoke(scope: LiveDataScope<Boolean>) {
        // The update is skipped while the server is not connected, and false tells observers
        // nothing was sent.
        if (!AppState.isConnected) {
            scope.emit(false)
            return
        }
        withContext(Dispatchers.IO) { viewModel.blockingRepository.postUpdateBlockingType() }
        // True is emitted once the update call returns, whatever its result.
        scope.emit(true)
    }
}
