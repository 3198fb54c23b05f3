/*
 * Sends typing actions over the chat socket. A text action goes out on the first edit after a stop
 * and again every 10 edits. A stop action goes out once 2 seconds pass with no change. The shared
 * counter holds -1 after a stop, which forces the next text action.
 */
package app.chat

import android.text.Editable
import android.text.TextWatcher
import com.renbetra.model.Action
import com.renbetra.ui.chat.ChatFragment
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

 class ChatInputWatcher(
    private val fragment: ChatFragment,
    private val counter: Ref.IntRef
) : TextWatcher {

    private var timer = Timer()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (counter.element == -1 || counter.element >= 10) {
            fragment.viewModel.sendActionSocket(Action.Type.text)
            counter.element = 0
        }
        // Cancelling here and scheduling a fresh Timer in afterTextChanged restarts the 2-second
        // idle wait on every edit.
        timer.cancel()
        counter.element++
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                fragment.viewModel.sendActionSocket(Action.Type.stop)
                counter.element = -1
            }
        }, 2000)
    }
}
