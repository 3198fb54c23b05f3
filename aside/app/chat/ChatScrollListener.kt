/*
 * Shows the floating button on an upward scroll while more than 150 units of content lie below the
 * visible area. It hides the button on a downward scroll that brings the bottom within that
 * margin. The shared BooleanRef is true once the button is hidden, so the hide branch runs only
 * once per show.
 */
package app.chat

import androidx.recyclerview.widget.RecyclerView
import com.renbetra.ui.chat.ChatFragment
import kotlin.jvm.internal.Ref

class ChatScrollListener(
    private val fragment: ChatFragment,
    private val scrollFlag: Ref.BooleanRef
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val verticalScrollRange = recyclerView.computeVerticalScrollRange()
        val verticalOffset = recyclerView.computeVerticalScrollOffset()

        val extent = recyclerView.height
        val threshold = 150

        // Example: range 2000, offset 1500, height 300 gives 1950 < 2000, so the button may show;
        // at offset 1600 the sum is 2050 and hiding applies.
        val shouldShowFab =
            verticalOffset + extent + threshold < verticalScrollRange
        val shouldHideFab =
            verticalOffset + extent + threshold >= verticalScrollRange

        when {
            dy < 0 -> {
                if (!fragment.binding.floatingButton.isShown && shouldShowFab) {
                    fragment.binding.floatingButton.show(null)
                    scrollFlag.element = false
                }
            }

            // A dy of 0 matches neither branch and changes nothing.
            !scrollFlag.element && dy > 0 -> {
                if (shouldHideFab) {
                    scrollFlag.element = true
                    fragment.binding.floatingButton.hide(null)
                }
            }
        }
    }
}
