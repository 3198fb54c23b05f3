package app.chat

import android.annotation.SuppressLint
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dispatch2.DispatchRunnable
import app.home.DispatchRunnable as RecorderStart
import app.util.VibrationHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.renbetra.ui.chat.ContentEditText
import java.io.File
import timber.log.Timber

/**
 * The mic button's touches: a long press records, releasing ends the recording and sliding left
 * cancels it. While recording, the input and [stopButton] give way to [toggleButton] and
 * [hintText]. Subclasses say what starting, resetting and completing a recording do.
 */
abstract class VoiceRecordTouchHandler(
    @JvmField val activity: FragmentActivity,
    @JvmField val vibrator: VibrationHelper?,
    layout: LinearLayout,
    @JvmField val recordButton: FloatingActionButton,
    @JvmField val stopButton: ImageButton,
    @JvmField val inputField: ContentEditText,
    @JvmField val toggleButton: ImageButton,
    @JvmField val hintText: TextView,
) : View.OnTouchListener {
    /**
     * Main looper, so posted callbacks run on the UI thread and can touch the views.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** Starts the recorder once recording may begin. */
    @JvmField val startRecorderRunnable: Runnable = RecorderStart(9, this)

    @JvmField val cancelAction = Runnable { cancelRecording() }

    @JvmField var isRecording = false
    @JvmField var isCanceling = false
    @JvmField var isLocked = false
    @JvmField var recorder: MediaRecorder? = null
    @JvmField var outputFile: File? = null
    @JvmField var recordStartTime = 0L
    @JvmField var touchOffsetX = 0f
    @JvmField var swipeLimit = 0

    private val gestureDetector = GestureDetector(activity, ChatGestureListener(this))

    abstract fun onRecordingStart()

    abstract fun onRecordingReset()

    abstract fun onRecordingComplete(file: File)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Every event reaches the gesture detector first, so its long press still fires while
        // moves are tracked here.
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            // The finger slid left past the button's width
            MotionEvent.ACTION_MOVE ->
                if (isRecording && !isCanceling && recordButton.x - (event.rawX + touchOffsetX) > swipeLimit) {
                    // Set before the cancel runs, so later moves in the same gesture do not
                    // trigger it again.
                    isCanceling = true
                    DelayedTaskRunnable(this, 0).run()
                }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Taking the scale back also stops a long press that has not started recording yet
                recordButton.animate().scaleX(1f).scaleY(1f).setDuration(140).start()
                if (isRecording) {
                    // Cleared before dispatching, so a following UP or CANCEL does not end the
                    // recording twice.
                    isRecording = false
                    DispatchRunnable(15, this).run()
                }
            }
        }
        // The event is always consumed, so the button receives the whole gesture.
        return true
    }

    /**
     * Setting the field to null makes repeated calls no-ops.
     */
    fun releaseRecorder() {
        recorder?.release()
        recorder = null
    }

    /** Drops the recording: the recorder stops, its file goes and the input comes back. */
    fun cancelRecording() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        isRecording = false
        isCanceling = false
        try {
            // stop() can throw RuntimeException, for example after a very short recording. It is
            // logged so that release and cleanup still run.
            recorder?.stop()
        } catch (e: RuntimeException) {
            Timber.e(e)
        }
        releaseRecorder()
        // The partial file is deleted, so a cancelled recording leaves no file behind.
        outputFile?.delete()
        outputFile = null
        stopButton.visibility = View.VISIBLE
        inputField.visibility = View.VISIBLE
        toggleButton.visibility = View.GONE
        hintText.visibility = View.GONE
        // The subclass hook runs last, after the views are restored.
        onRecordingReset()
    }
}
