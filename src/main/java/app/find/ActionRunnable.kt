package app.find

import timber.log.Timber

import app.di.AppState
import com.renbetra.model.Age
import com.renbetra.model.ChatType
import com.renbetra.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

@Suppress("UNCHECKED_CAST")
class ActionRunnable(val owner: Any, val data: Any, val extra: Any, val kind: Int) :
    Runnable {

    /**
     * owner, data and extra change meaning per kind; each branch casts them to its own types. Kind
     * 0, the find's request, is the app's; the other kinds are library code R8 merged in.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val repository = owner as FindRepository
                // Builds a fresh User with only the fields find needs, rather than sending the
                // stored one.
                val user = User()
                val storedUser = extra as User
                user.uuid = storedUser.uuid
                user.userName = storedUser.userName
                user.type = ChatType.two
                user.gender =storedUser.gender
                user.findGender = storedUser.findGender
                // Age is passed through the Age wrapper so the sent value is its normalised form.
                user.age = storedUser.age.let { Age(it).age }
                user.version = 269
                val userFind = AppState.json.encodeToString(User.serializer(),user)
                Timber.d("sendFind: " + userFind)

                val queryMap = data as HashMap<String, String>
                // Replaces retryJob without cancelling the old one; a kind 0 TaskRunnable cancels
                // it.
                repository.retryJob = CoroutineScope(Dispatchers.IO).launch {
                    sendFindCoroutine(repository, userFind, queryMap)
                }
            }
        }
    }
}
