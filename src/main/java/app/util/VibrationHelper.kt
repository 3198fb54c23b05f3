/*
 * The vibrator is picked once at construction by API level. Every pattern then plays through it
 * once, without repeating.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/** Plays vibration patterns (off/on durations in milliseconds) on the device's vibrator. */
class VibrationHelper(context: Context) {
    /**
     * Android 12 and later reach the vibrator through VibratorManager, and older versions get it
     * directly.
     */
    private val vibrator: Vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

    /**
     * No delay, then one 70 ms pulse.
     */
    fun vibrate() = vibrate(longArrayOf(0, 70))

    fun vibrate(pattern: LongArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An index of -1 means the pattern plays once and does not repeat.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(pattern, -1)
        }
    }
}
