/*
 * Clears stored messages and users by running three database operations as concurrent child
 * coroutines on the IO dispatcher, and returns only once all of them finish.
 */
package app.chat2

import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun SocketRepository.clearedDatabase() {
    coroutineScope {
        Timber.d("clearedDatabase")

        val deleteAllMessage = launch {
            withContext(Dispatchers.IO) {
                database.messageDao.deleteAllMessages()
            }
        }

        // This job runs alongside both deletes, so there is no set order between resetting the
        // counter and deleting the users.
        val resetAutoincrement = launch {
            withContext(Dispatchers.IO) {
                database.userDao.resetAutoincrement()
            }
        }

        val deleteAllUsers = launch {
            withContext(Dispatchers.IO) {
                database.userDao.deleteAll()
            }
        }

        // If any child fails, coroutineScope cancels the other jobs and rethrows the failure to
        // the caller.
        deleteAllMessage.join()
        resetAutoincrement.join()
        deleteAllUsers.join()
    }
}
