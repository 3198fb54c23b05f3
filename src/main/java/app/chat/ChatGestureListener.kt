/*
 * Turns gestures on the record button into feedback through the shared VoiceRecordTouchHandler. A
 * long press vibrates, enlarges the button and stores drag offsets, while a tap vibrates and shows
 * a hint.
 */
package app.chat

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Toast
import timber.log.Timber
import com.renbetra.R

class ChatGestureListener(
    private val host: VoiceRecordTouchHandler
) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        Timber.d("onLongPress detected")
        host.vibrator?.vibrate(longArrayOf(0, 70))

        host.recordButton.animate()
            .scaleX(1.8f)
            .scaleY(1.8f)
            .setDuration(140)
            .withEndAction(DelayedTaskRunnable(host, 1))
            .start()

        // These are kept for the drag that follows: the gap between the button's x and the finger,
        // and the button's width as the swipe limit.
        host.touchOffsetX = host.recordButton.x - e.rawX
        host.swipeLimit = host.recordButton.width
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        Timber.d("onSingleTapUp detected")
        Toast.makeText(host.activity, R.string.attach_audio, Toast.LENGTH_SHORT).show()
        host.vibrator?.vibrate(longArrayOf(0, 70))
        return super.onDown(e)
    }

}
