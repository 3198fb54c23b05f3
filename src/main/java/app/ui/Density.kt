package app.ui

import android.content.res.Resources

/** The screen density (px per dp). */
val density: Float
    get() = Resources.getSystem().displayMetrics.density
