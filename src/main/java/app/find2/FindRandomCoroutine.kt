package app.find2

import app.di.AppState
import app.ui.StringUtils
import com.renbetra.model.Gender
import com.renbetra.model.Message
import com.renbetra.model.User
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindRandomCoroutine(val repository: FindRepository) {

    suspend fun run() {
        // purity-id: a random number from 100 to 999 followed by the current time in seconds
        val params = HashMap<String, String>()
        // The value is Atbash-encoded after Base64 and sent as a header; a new one is made on
        // every run.
        val purityId = StringUtils.encodeBase64Atbash("" + (100..999).random() + System.currentTimeMillis() / 1000L)
        params.put("purity-id", purityId)

        // Leaving the queue first, as the search's own back does.
        val message = Message(uuid = repository.stompWrapper.uuid, disconnect = true)
        val jsonString = AppState.json.encodeToString(Message.serializer(), message)
        // The system message goes out before the user lookup, so the back request is sent even if
        // getUser then fails.
        repository.stompWrapper.send("/app/back", params, jsonString)

        val findUser: User = withContext(Dispatchers.IO) {
            repository.preferencesRepository.getUser()
        }

        // A random find ignores the stored gender preference by always searching for any gender.
        findUser.findGender = Gender.any

        FindRepository.sendFind(repository, findUser, params)
    }
}
