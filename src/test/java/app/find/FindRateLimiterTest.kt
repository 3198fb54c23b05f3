/*
 * Robolectric tests of FindRateLimiter, built on a SettingsRepository over the app's default-named
 * preferences file. The first test writes attempts entries directly and checks how attemptCount
 * counts quick retries, answers -1 right after a refusal, and decays after quiet minutes. The
 * second shows that a stored user_score lowers maxAttempts once initialize runs again.
 */
package app.find

import android.app.Application
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.SettingsRepository
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FindRateLimiterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This is the same file name that SettingsRepository's own documentation gives, so the limiter
     * reads what the test writes.
     */
    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @Test
    fun refusesPastItsLimitAndRecovers() {
        val limiter = FindRateLimiter(SettingsRepository(prefs))
        runBlocking { limiter.initialize() }
        assertEquals(3, limiter.maxAttempts)
        val now = Date().time
        // the first find counts 1; each quick retry counts one more, past the limit the caller refuses
        assertEquals(1, limiter.attemptCount())
        // With 3 counted a second ago, the next attempt counts 4, which is more than the
        // maxAttempts of 3.
        limiter.attempts["startFind"] = FindRateLimiter.Entry(3, now - 1000, true)
        assertEquals(4, limiter.attemptCount())
        assertEquals(true, limiter.attemptCount() > limiter.maxAttempts)
        // just after a refused attempt nothing is counted at all
        limiter.attempts["startFind"] = FindRateLimiter.Entry(1, now, false)
        assertEquals(-1, limiter.attemptCount())
        // five quiet minutes bring the count down to 70 %
        limiter.attempts["startFind"] = FindRateLimiter.Entry(10, now - 5 * 60_000, true)
        // 10 counted five minutes ago, times 70 %, gives 7.
        assertEquals(7, limiter.attemptCount())
    }

    @Test
    fun aHigherScoreAllowsFewerFinds() {
        // commit writes synchronously, so initialize already reads the score: 2 gives one attempt.
        // The same limiter is initialized again after 5 is stored and gives zero.
        prefs.edit().putInt("user_score", 2).commit()
        val limiter = FindRateLimiter(SettingsRepository(prefs))
        runBlocking { limiter.initialize() }
        assertEquals(1, limiter.maxAttempts)
        prefs.edit().putInt("user_score", 5).commit()
        runBlocking { limiter.initialize() }
        assertEquals(0, limiter.maxAttempts)
    }
}
