/*
 * Runs one of two actions chosen by kind. Kind 15 ends a press on the voice recorder control, and
 * the press length decides whether the recording is kept or cancelled. Every other kind scrolls
 * the file manager list back to its first item.
 */
package app.dispatch2

import android.media.MediaRecorder
import android.os.SystemClock
import android.view.View
import app.chat.VoiceRecordTouchHandler
import timber.log.Timber
import com.renbetra.ui.chat.filemanager.FileManagerFragment
import java.io.File

class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?) :
    Runnable {

    override fun run() {
        when(this.kind) {
            15 -> {
                val millis = SystemClock.uptimeMillis()
                val touchHandler = this.target as VoiceRecordTouchHandler
                // recordStartTime is reset to 0 right after being read. A press of 800 ms or more
                // keeps the recording, so 1200 ms stops it and delivers the file, while 500 ms
                // cancels it.
                val pressDuration = (millis - touchHandler.recordStartTime).toInt()
                touchHandler.recordStartTime = 0L
                if (pressDuration >= 800) {
                    // All pending callbacks and messages of the handler are dropped before the
                    // views switch to the stopped state.
                    touchHandler.handler.removeCallbacksAndMessages(null)
                    touchHandler.stopButton.visibility = View.VISIBLE
                    touchHandler.inputField.visibility = View.VISIBLE
                    touchHandler.toggleButton.visibility = View.GONE
                    touchHandler.hintText.visibility = View.GONE

                    val recorderLocal: MediaRecorder? = touchHandler.recorder
                    // With no recorder, only the views change, and onRecordingComplete is not
                    // called.
                    if (recorderLocal != null) {
                        try {
                            recorderLocal.stop()
                            touchHandler.releaseRecorder()
                        } catch (e: RuntimeException) {
                            // A failed stop is logged and the recorder released; the finally block
                            // still delivers the output file when one exists.
                            Timber.e(e)
                            touchHandler.releaseRecorder()
                        } finally {
                            val mediaFile: File? = touchHandler.outputFile
                            if (mediaFile != null) {
                                touchHandler.onRecordingComplete(mediaFile)
                            }
                        }
                    }
                } else {
                    touchHandler.cancelRecording()
                }
            }
            else -> {
                (this.target as FileManagerFragment).binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
