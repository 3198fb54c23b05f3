/*
 * Runs one deferred action chosen by the kind given at construction: kind 2 cancels the find
 * repository's running jobs, and kind 9 starts a new voice recording on the touch handler. The
 * target is cast to the type its kind needs, so a mismatched pair fails only when run. Any other
 * kind falls through the switch with no effect.
 */
package app.home;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

import timber.log.Timber;

import app.find2.FindRepository;
import app.chat.MaxDurationListener;
import app.chat.VoiceRecordTouchHandler;
import app.ui.ImageCompressor;

/**
 * Runs one of several deferred actions on a single target, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                Timber.d("Find cancel scope");
                FindRepository findRepository = (FindRepository) this.target;
                // Each of the find, initialize and back jobs is cancelled on its own and only if
                // present, so a null job is skipped without stopping the others.
                Job findJob = findRepository.getFindJob();
                if (findJob != null) {
                    // A null cause makes the coroutine library use its default cancellation
                    // exception.
                    findJob.cancel((CancellationException) null);
                }
                Job initializeJob = findRepository.getInitializeJob();
                if (initializeJob != null) {
                    initializeJob.cancel((CancellationException) null);
                }
                Job backJob = findRepository.getBackJob();
                if (backJob != null) {
                    backJob.cancel((CancellationException) null);
                }
                break;
            case 9:
                // The start time is stamped even when not recording; uptime is used because it
                // does not jump when the wall clock is changed.
                long uptimeMillis = SystemClock.uptimeMillis();
                VoiceRecordTouchHandler voiceRecordTouchHandler = (VoiceRecordTouchHandler) this.target;
                voiceRecordTouchHandler.recordStartTime = uptimeMillis;
                // Only while isRecording is set are the views swapped and a fresh recorder
                // started.
                if (voiceRecordTouchHandler.isRecording) {
                    try {
                        voiceRecordTouchHandler.stopButton.setVisibility(View.GONE);
                        voiceRecordTouchHandler.inputField.setVisibility(View.GONE);
                        voiceRecordTouchHandler.toggleButton.setVisibility(View.VISIBLE);
                        voiceRecordTouchHandler.hintText.setVisibility(View.VISIBLE);
                        // Any earlier recorder is released before a new one replaces it in
                        // recorder.
                        voiceRecordTouchHandler.releaseRecorder();
                        MediaRecorder mediaRecorder = new MediaRecorder();
                        voiceRecordTouchHandler.recorder = mediaRecorder;
                        voiceRecordTouchHandler.outputFile = ImageCompressor.INSTANCE.createTempImageFile(voiceRecordTouchHandler.activity, "mp3");
                        // MediaRecorder needs the source before the output format, and every
                        // setter before prepare() and start(); other orders throw
                        // IllegalStateException.
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        // The cap is 5 x 1024 x 1024 = 5242880 bytes; reaching it is reported to
                        // the info listener set below.
                        mediaRecorder.setMaxFileSize(5242880L);
                        // HE-AAC is used from API 26 on, plain AAC on older devices.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
                        } else {
                            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        }
                        mediaRecorder.setOnInfoListener(new MaxDurationListener(voiceRecordTouchHandler));
                        mediaRecorder.setOutputFile(String.valueOf(voiceRecordTouchHandler.outputFile));
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                        break;
                    } catch (Exception e) {
                        // Any setup failure is only logged, and the views stay in the swapped
                        // recording state set above.
                        Timber.e(e);
                        break;
                    }
                }
                break;
        }
    }
}
