/*
 * Connects voice-recording touch gestures to the chat screen by overriding the three callbacks of
 * VoiceRecordTouchHandler. A start first needs RECORD_AUDIO; once it is granted, the audio action
 * goes to the socket through the fragment's view model and the inherited startRecorderRunnable is
 * queued on the inherited handler. A reset or a completed recording sends the stop action. A
 * completed, non-empty file is sent as a voice message once the preferences have loaded.
 */
package com.renbetra.ui.chat

import android.Manifest
import app.ui.BlockingNavigator
import android.content.pm.PackageManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.renbetra.model.Action
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File
import app.util.VibrationHelper
import app.chat.VoiceRecordTouchHandler

class ChatRecordingController(
    private val fragment: ChatFragment,
    private val permissionLauncher: ActivityResultLauncher<String>,
    activity: FragmentActivity,
    vibrator: VibrationHelper?,
    layout: LinearLayout,
    recordButton: FloatingActionButton,
    stopButton: ImageButton,
    inputField: ContentEditText,
    toggleButton: ImageButton,
    hintText: TextView
) : VoiceRecordTouchHandler(activity, vibrator, layout, recordButton, stopButton, inputField, toggleButton, hintText) {
    /**
     * Recording proceeds only with RECORD_AUDIO granted; otherwise it requests the permission, and
     * starts nothing.
     */
    override fun onRecordingStart() {
        // Without the grant, no action is sent and the recorder is not started, so the user has to
        // press again after granting.
        if (ContextCompat.checkSelfPermission(
                fragment.requireActivity(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED) {
            // If a rationale is due, a snackbar is shown on the root layout instead of the system
            // dialog, so the launcher is not called in that case.
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                BlockingNavigator.showDelayedSnackbar(
                    fragment.requireActivity(),
                    fragment.binding.rootLayout
                )
            } else {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        } else {
            fragment.viewModel.sendActionSocket(Action.Type.audio)

            // Dropping any pending start first keeps at most one queued recorder start when starts
            // come quickly, one after another.
            handler.removeCallbacks(startRecorderRunnable)
            // A zero delay still posts, so the recorder starts after the current touch handling
            // finishes rather than inline.
            handler.postDelayed(startRecorderRunnable, 0)
        }
    }

    override fun onRecordingReset() {
        fragment.viewModel.sendActionSocket(Action.Type.stop)
    }

    override fun onRecordingComplete(file: File) {
        // With no recorder on the fragment, nothing is sent, not even the stop action.
        fragment.recorder ?: return
        fragment.viewModel.sendActionSocket(Action.Type.stop)
        // An empty file, such as one from a very short press, sends no message and leaves focus
        // unchanged.
        if (file.length() > 0) {
            // The send runs when the preferences arrive, bound to the view lifecycle, so a
            // destroyed view stops the observer.
            fragment.viewModel.loadPreferences().observe(fragment.viewLifecycleOwner) { preferences ->
                fragment.sendVoiceMessage(file, preferences)
            }
            fragment.binding.textInput.requestFocus()
        }
    }
}
