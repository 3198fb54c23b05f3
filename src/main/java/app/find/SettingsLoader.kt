package app.find

/**
 * Reads preferences via settingsRepository; called on Dispatchers.IO by initializeCoroutine.
 */
suspend fun FindRepository.settingsLoader() = settingsRepository.getPreferences()
