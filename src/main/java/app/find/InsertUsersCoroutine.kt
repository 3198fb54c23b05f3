/*
 * Stores each user and turns on encryption support only when exactly two of them have version 202
 * or above; in any other case the setting is left unchanged.
 */
package app.find

import timber.log.Timber

import com.renbetra.model.User

suspend fun FindRepository.insertUsersCoroutine(list: List<User>) {
    var encryptionUsers = 0

    for (user in list) {
        userRepository.insertUser(user)

        if (user.version >= 202) encryptionUsers += 1
    }

    if (encryptionUsers == 2) {
        Timber.d("[Find: Message encryption support]")
        this.settingsRepository.setEncryptionSupported(true)
    }
}
