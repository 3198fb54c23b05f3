/*
 * Fetches the stored preferences from the settings repository in a suspending call.
 */
package app.room

internal suspend fun StartFindSettingsCoroutine(repository: RoomRepository) = repository.settingsRepository.getPreferences()
