/*
 * Reads the current user from preferences on the IO dispatcher, then fetches all users from the
 * session repository. It maps each one to a User that is flagged current when its uuid matches,
 * and emits the whole list at once.
 */
package app.chat
import com.renbetra.model.UUID_EMPTY

import androidx.lifecycle.LiveDataScope
import com.renbetra.model.User
import com.renbetra.ui.chat.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<List<User>>.getUsersCoroutine(
viewModel: ChatViewModel
) {
    val currentUser = withContext(Dispatchers.IO) {
        viewModel.preferencesRepository.getUser()
    }
        val response = viewModel.sessionRepository.getAllUsers(UUID_EMPTY)
        // A missing user name becomes "none".
        val users = response.map { netUser ->
            User(
                userName = netUser.userName ?: "none",
                uuid = netUser.uuid,
                score = netUser.score,
                current = currentUser.uuid == netUser.uuid,
            )
        }

        this.emit(users)

}
