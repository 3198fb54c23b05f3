/*
 * Stores each given user and turns on encryption support when exactly two have version 202 or
 * newer.
 */
package app.find2

import timber.log.Timber
import com.renbetra.model.User

class InsertUsersRoutine(
    private val users: List<User>,
    private val repository: FindRepository,
) {
    suspend fun run() {
        var encryptionUsers = 0
        users.forEach {
            repository.userRepository.insertUser(it)
            // Example: versions 210 and 180 count 1, so the flag is left unchanged.
            if (it.version >= 202) {
                encryptionUsers += 1
            }
        }
        // Both participants need client version 202 or newer
        if (encryptionUsers == 2) {
            Timber.d("[Find: Message encryption support]")
            repository.preferencesRepository.setEncryptionSupported(true)
        }
    }
}
