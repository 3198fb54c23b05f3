package app.find

/**
 * Reads the stored user via settingsRepository; called on Dispatchers.IO.
 */
suspend fun FindRepository.userLoader() = settingsRepository.getUser()
