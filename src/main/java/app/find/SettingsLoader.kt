package app.find

/**
 * Reads preferences via chatState; called on Dispatchers.IO by initializeCoroutine.
 */
suspend fun FindRepository.settingsLoader() = chatState.getPreferences()
