package app.ui

import android.content.res.Resources

/** The screen density (px per dp). */
val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** dp in px at the screen density. */
fun dpToPx(dp: Int): Int = (dp * density).toInt()

/**
 * Truncates: 3 dp at density 2.75 is 8.25, which becomes 8 px. System resources ignore any
 * app-level display override.
 */
val Int.dp: Int get() = dpToPx(this)
