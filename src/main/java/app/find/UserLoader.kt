package app.find

/**
 * Reads the stored user via chatState; called on Dispatchers.IO.
 */
suspend fun FindRepository.userLoader() = chatState.getUser()
