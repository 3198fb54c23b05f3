/*
 * Rounds a Float to the nearest Int, with ties going up, so 2.5 gives 3.
 */
package app.util

import kotlin.math.roundToInt

object MathUtils {
    fun round(value: Float): Int = value.roundToInt()
}
