/*
 * Thin wrappers around notification-channel and audio-focus calls that exist only from Android API
 * level 26, so callers must check the SDK level before using them.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;

public final class AvailabilityChannelCompat {

    public static NotificationChannel createAvailabilityChannel(String name) {
        // NotificationJobCompat.getAvailabilityChannel looks up the same id.
        return new NotificationChannel(
                "com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilderFrom(
            AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    public static void setShowBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
