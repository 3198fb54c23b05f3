/*
 * Computes the next attempt count for the "startFind" entry from its stored count and age. At
 * construction, it launches a background load that maps the stored user score to maxAttempts.
 * Until that load finishes, maxAttempts stays 3. The class only reads attempts and never writes to
 * it.
 */
package app.find

import timber.log.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.SettingsRepository
import java.util.Date

class FindRateLimiter (
    private val preferencesStore: SettingsRepository,
) {

    val attempts = HashMap<String, Entry>()

    var maxAttempts = 3

    data class Entry(
        val count: Int,
        val time: Long,
        val allowed : Boolean,
    ) {
        /**
         * The no-argument form gives count 0, time 0 and allowed false.
         */
        constructor() : this(0, 0L, false)
    }

    init {
        CoroutineScope(Dispatchers.IO).launch {
            // the limit follows the stored user score
            initialize()
        }
    }

    fun attemptCount() : Int {
        val history = attempts["startFind"]
        val lastTime  = history?.time ?: -1L
        // With no entry, lastTime is -1, so diff exceeds the current epoch milliseconds and the
        // five-minute branch applies.
        val diff = Date().time  - lastTime



        // Times are in milliseconds. Within 600 ms of a recorded entry whose allowed is false, -1
        // means no request.
        if ( history!=null && !history.allowed && diff < 600)
            return  -1


        val currRequests = history?.count ?: 0
        // Examples: count 10 older than five minutes gives 7, and count 1 gives 0, so it returns
        // 1. With no entry it returns 1. Count 2 within five minutes gives 3.
        return  when  {
            (diff >= 60000 * 5) -> if (currRequests * 70 / 100 > 0)  currRequests * 70 / 100 else 1 // 5 minutes limit
            else  -> currRequests + 1
        }
    }

    suspend fun initialize() {
        val preferences =  withContext(Dispatchers.IO) {
            preferencesStore.getPreferences()
        }
        // Any score other than 0, 1 or 2, negative ones included, sets the limit to 0.
        maxAttempts = when(preferences.userScore) {
            0 -> 3
            1 -> 2
            2 -> 1
            else -> 0
        }
        Timber.d("User score: ${preferences.userScore}, Request user limit: $maxAttempts")
    }

}
