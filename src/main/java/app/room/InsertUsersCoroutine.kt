/*
 * Stores each user, and marks encryption supported only when exactly two of them have version 202
 * or higher.
 */
package app.room

import timber.log.Timber

import com.renbetra.model.User

internal suspend fun InsertUsersCoroutine(users: List<User>, repository: RoomRepository) {
    var count = 0
    for (element in users) {
        repository.userRepository.insertUser(element)
        count += if (element.version >= 202) 1 else 0
    }

    // Versions 210 and 150 give count 1, so nothing is set.
    if (count == 2) {
        Timber.d("[Room: Message encryption support]")
        repository.settingsRepository.setEncryptionSupported(true)
    }
}
