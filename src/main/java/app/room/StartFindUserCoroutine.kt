/*
 * Fetches the stored user from the settings repository in a suspending call.
 */
package app.room

internal suspend fun StartFindUserCoroutine(repository: RoomRepository) = repository.settingsRepository.getUser()
