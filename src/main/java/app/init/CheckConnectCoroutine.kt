/*
 * Connects the socket under the stored user's uuid, then suspends while collecting its events
 * through CheckConnectCollector.
 */
package app.init

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainRepository.checkConnect() {
    val user = withContext(Dispatchers.IO) { storage.getUser() }
    stomp.uuid = user.uuid
    stomp.connect()
    stomp.events.collect(CheckConnectCollector(this, user))
}
