/*
 * Runs the checks that must pass before a find starts and reports exactly one FindResult through
 * the onResult callback. It loads the user and preferences on the IO dispatcher, then rejects a
 * missing gender, an empty find gender or unaccepted rules, in that order. Otherwise it updates
 * the "startFind" entry in the model's shared rate limiter under the limiter's lock, then reads it
 * back. If the count is -1 or above maxAttempts, it drops the entry and reports DETECT_BOT. On
 * success it generates and saves a user name if none is stored, then reports SUCCESS.
 */
package com.renbetra.ui.home

import com.renbetra.model.Gender
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.find.FindRateLimiter
import app.ui.StringUtils

class OnFindCoroutine(
    private val onResult: (HomeViewModel.FindResult) -> Unit,
    private val model: HomeViewModel
) {
    suspend operator fun invoke(){
        val user =
            withContext(Dispatchers.IO) { model.settingsRepository.getUser() }
        val preferences =
            withContext(Dispatchers.IO) { model.settingsRepository.getPreferences() }
        // Only the first failing check is reported, and a null gender counts the same as
        // Gender.empty.
        if (user.gender == null || user.gender == Gender.empty) {
            onResult(HomeViewModel.FindResult.INVALID_GENDER)
        } else if (user.findGender == Gender.empty) {
            onResult(HomeViewModel.FindResult.INVALID_FIND_GENDER)
        } else if (!preferences.acceptRules) {
            onResult(HomeViewModel.FindResult.ACCEPT_RULES)
        } else {
            val limiter = model.findRateLimiter
            // Count this find attempt; past the limit the counter restarts and the entry is marked as not allowed
            synchronized(limiter) {
                // Once the map holds more than 1000 keys it is emptied, which also drops
                // startFind, so the else branch below starts a fresh count of 1.
                if (limiter.attempts.size > 1000) {
                    limiter.attempts.clear()
                }
                val time = Date().time
                if (limiter.attempts.containsKey("startFind")) {
                    var count = limiter.attemptCount()
                    // A count of -1 leaves the stored entry as it is, and the check after the lock
                    // then treats it as a bot.
                    if (count != -1) {
                        var allowed = true
                        if (count > limiter.maxAttempts) {
                            count = 1
                            allowed = false
                        }
                        limiter.attempts["startFind"] = FindRateLimiter.Entry(count, time, allowed)
                    }
                } else {
                    limiter.attempts["startFind"] = FindRateLimiter.Entry(1, time, true)
                }
            }
            // The same 1000-key cap is applied again before the entry is read back.
            if (limiter.attempts.size > 1000) {
                limiter.attempts.clear()
            }
            if (limiter.attempts.containsKey("startFind")) {
                val count = limiter.attemptCount()
                // Removing the entry means the next call starts counting again from 1.
                if (count == -1 || count > limiter.maxAttempts) {
                    val attempts = model.findRateLimiter.attempts
                    if (attempts.containsKey("startFind")) {
                        attempts.remove("startFind")
                    }
                    Timber.d("detectBotRepository")
                    onResult(HomeViewModel.FindResult.DETECT_BOT)
                    return
                }
            }
            Timber.d("userName ${user.userName}")
            // A name is built from gender, age and attemptGenUUID only when userName is null, and
            // it is saved before SUCCESS is reported.
            if (user.userName == null) {
                val name =
                    StringUtils.generateCode(
                        user.gender,
                        user.age,
                        user.attemptGenUUID
                    )
                Timber.d("userName $name")
                model.settingsRepository.saveUserName(name)
            }
            onResult(HomeViewModel.FindResult.SUCCESS)
        }
    }
}
