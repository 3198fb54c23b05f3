/*
 * Animator listener that ignores every event, including animation end.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class EmptyAnimatorListener : AnimatorListenerAdapter() {


    override fun onAnimationEnd(animation: Animator) {}
}
