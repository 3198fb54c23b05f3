/*
 * Pads the view by the union of system bar, keyboard and display cutout insets, which takes the
 * largest value on each side, and applies the bottom only when addBottomInset is set. For example,
 * with the keyboard at 800 and the nav bar at 48, the bottom padding is 800. Returning CONSUMED
 * passes no insets on to children.
 */
package app.ui

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsPaddingListener(
    val rootView: View,
    val addBottomInset: Boolean
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val wrappedInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout()
        )

        rootView.requestLayout()

        return WindowInsetsCompat.CONSUMED.apply {
            v.setPadding(
                wrappedInsets.left,
                wrappedInsets.top,
                wrappedInsets.right,
                if (addBottomInset) wrappedInsets.bottom else 0
            )
        }
    }
}
