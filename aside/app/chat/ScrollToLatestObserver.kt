/*
 * In d, while the floating button is hidden, passes the last message index (messageMap.size - 1,
 * so -1 for an empty map) to the layout manager's R0; f does nothing.
 */
package app.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.MessageAdapter
import com.renbetra.ui.chat.ChatFragment

 class ScrollToLatestObserver(
    private val fragment: ChatFragment,
    private val layoutManager: LinearLayoutManager,
    private val adapter: MessageAdapter
) : RecyclerView.g_2() {

    override fun d(positionStart: Int, itemCount: Int) {
        if (!fragment.binding.floatingButton.isShown) {
            layoutManager.R0(adapter.messageMap.size - 1)
        }
    }

    override fun f(positionStart: Int, itemCount: Int) {}
}
