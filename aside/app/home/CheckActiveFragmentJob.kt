/*
 * Decides whether the home screen should switch to the chat fragment. It loads the user and then
 * the preferences, each on the IO dispatcher, and logs both. It emits CHAT into the LiveData scope
 * only when the user's chatId differs from the fixed id it is compared with; otherwise it emits
 * nothing.
 */
package app.home

import timber.log.Timber

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.Preferences
import com.renbetra.model.User
import com.renbetra.ui.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckActiveFragmentJob(private val viewModel: HomeViewModel) {

    /**
     * Emits [Preferences.ActiveNameFragment.CHAT] when the current user is in a chat.
     */
    suspend operator fun invoke(scope: LiveDataScope<Preferences.ActiveNameFragment>) {
        // The two loads run one after the other, not concurrently, and the settings are used here
        // only for logging.
        val user = withContext(Dispatchers.IO) {
            FetchCurrentUserJob(viewModel).invoke()
        }
        val settings = withContext(Dispatchers.IO) {
            LoadSettingsJob(viewModel).invoke()
        }
        Timber.d("User: $user")
        Timber.d("Settings: $settings")
        if (user.chatId != "00000000-0000-0000-0000-000000000000")
            scope.emit(Preferences.ActiveNameFragment.CHAT)
    }

    /**
     * Load current user
     */
    class FetchCurrentUserJob(private val viewModel: HomeViewModel) {

        operator fun invoke(): User = viewModel.repository.getUser()

    }

    /**
     * Load current settings
     */
    class LoadSettingsJob(private val viewModel: HomeViewModel) {

        suspend operator fun invoke(): Preferences = viewModel.repository.getPreferences()

    }
}
