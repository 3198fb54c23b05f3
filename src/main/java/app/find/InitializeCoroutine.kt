/*
 * Loads the user and then the preferences on IO, sets stomp.uuid from the user, and then collects
 * stomp.events until that flow ends or the caller is cancelled.
 */
package app.find

import com.renbetra.model.Preferences
import com.renbetra.model.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FindRepository.initializeCoroutine () {

    val user: User = withContext(Dispatchers.IO){userLoader()}
    val preferences: Preferences = withContext(Dispatchers.IO) { settingsLoader() }

    stomp.uuid = user.uuid

    stomp.events.collect(InitializeCollector(this@initializeCoroutine,user,preferences))
}
