package app.ui

import android.view.View

/** Shows the view, its alpha rising from 0 over the duration. */
fun View.fadeIn(duration: Long = 300) {
    // Starting from 0 makes the fade play even if the view was already visible.
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Hides the view once its alpha has fallen to 0. */
fun View.fadeOut(duration: Long = 300) {
    // Alpha is left at 0 after hiding. fadeIn resets it before showing.
    animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }.start()
}
