/*
 * Wraps single framework calls from API level 26 for notification channels, audio focus and bitmap
 * decoding. Each method makes one call and keeps no state, so the SDK level must be checked before
 * use.
 */
package app.platform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;

public final class MuteChannelCompat {

    public static NotificationChannel createMuteChannel(String name) {
        return new NotificationChannel(
                "channel_mute_id", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilder(
            int focusGain) {
        // The builder constructor throws IllegalArgumentException for a focusGain that isn't one
        // of the AudioManager AUDIOFOCUS_GAIN values.
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static void setHiddenOnLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    public static void setPreferredColorSpace(
            BitmapFactory.Options opts, ColorSpace preferredColorSpace) {
        opts.inPreferredColorSpace = preferredColorSpace;
    }
}
