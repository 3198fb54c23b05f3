package app.find

import timber.log.Timber

/**
 * Dispatches on kind to one fixed action; target must be the exact type that branch casts to, or
 * run() throws ClassCastException. Kind 0 ends the find's jobs; the others wait aside.
 */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                Timber.d("Find cancel scope")
                val repository = target as FindRepository
                // Cancels all three repository jobs; a null job is skipped, so this is safe to run
                // before any search has started.
                repository.retryJob?.cancel()
                repository.searchJob?.cancel()
                repository.findJob?.cancel()
            }
        }
    }
}
