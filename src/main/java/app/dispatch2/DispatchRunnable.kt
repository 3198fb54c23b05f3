package app.dispatch2

import android.media.MediaRecorder
import android.os.SystemClock
import app.chat.VoiceRecordTouchHandler
import timber.log.Timber
import com.renbetra.ui.chat.filemanager.FileManagerFragment
import java.io.File

/**
 * Runnable whose action is chosen by kind; target must be of the type that branch casts to, or run
 * throws ClassCastException.
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?) :
    Runnable {

    override fun run() {
        when(this.kind) {
            15 -> {
                val millis = SystemClock.uptimeMillis()
                val inputHelper = this.target as VoiceRecordTouchHandler
                // Press duration in ms; under 800 ms counts as a tap and cancels the recording.
                val intStart = (millis - inputHelper.recordStartTime).toInt()
                inputHelper.recordStartTime = 0L
                if (intStart >= 800) {
                    inputHelper.handler.removeCallbacksAndMessages(null)
                    // 0 is VISIBLE and 8 is GONE.
                    inputHelper.stopButton.setVisibility(0)
                    inputHelper.inputField.setVisibility(0)
                    inputHelper.toggleButton.setVisibility(8)
                    inputHelper.hintText.setVisibility(8)

                    val recorderLocal: MediaRecorder? = inputHelper.recorder
                    if (recorderLocal != null) {
                        try {
                            recorderLocal.stop()
                            inputHelper.releaseRecorder()
                        } catch (e: RuntimeException) {
                            // A failed stop is logged and the recorder released; the finally block
                            // still delivers the output file when one exists.
                            Timber.e(e)
                            inputHelper.releaseRecorder()
                        } finally {
                            val mediaFile: File? = inputHelper.outputFile
                            if (mediaFile != null) {
                                inputHelper.onRecordingComplete(mediaFile)
                            }
                        }
                    }
                } else {
                    inputHelper.cancelRecording()
                }
            }
            else -> {
                (this.target as FileManagerFragment).binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
