/*
 * When the recorder reports MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED, it marks the owner as locked
 * and not canceling, then replaces any pending cancelAction with one posted at zero delay.
 */
package app.chat;

import android.media.MediaRecorder;

public final class MaxDurationListener implements MediaRecorder.OnInfoListener {
  public final VoiceRecordTouchHandler owner;

  public MaxDurationListener(VoiceRecordTouchHandler owner) {
    this.owner = owner;
  }

  @Override
  public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
    // Other info codes are ignored.
    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
      VoiceRecordTouchHandler recorder = this.owner;
      // Both flags are set before cancelAction is posted, so the action sees them when it runs.
      recorder.isCanceling = false;
      recorder.isLocked = true;

      recorder.handler.removeCallbacks(recorder.cancelAction);
      recorder.handler.postDelayed(recorder.cancelAction, 0L);
    }
  }
}
