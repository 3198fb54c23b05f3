/*
 * Runs a deferred step of a VoiceRecordTouchHandler. Mode 0 replaces any pending cancelAction with
 * one posted at zero delay. Other modes set isRecording and then call onRecordingStart.
 */
package app.chat;

public final class DelayedTaskRunnable implements Runnable {
  public final int mode;
  public final VoiceRecordTouchHandler owner;

  public DelayedTaskRunnable(VoiceRecordTouchHandler owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        VoiceRecordTouchHandler recorder = this.owner;
        // Removing first keeps only one cancelAction queued on the owner's handler.
        recorder.handler.removeCallbacks(recorder.cancelAction);
        recorder.handler.postDelayed(recorder.cancelAction, (long)0);
        break;
      default:
        VoiceRecordTouchHandler starter = this.owner;
        // The flag is set before onRecordingStart runs, so that code already sees recording as on.
        starter.isRecording = true;
        starter.onRecordingStart();
    }
  }
}
