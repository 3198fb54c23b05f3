/*
 * Stateless single-call wrappers, from API level 26, for notification channels, job constraints
 * and bitmap options.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.graphics.BitmapFactory;

public final class NotificationJobCompat {

    public static NotificationChannel getAvailabilityChannel(NotificationManager mgr) {
        // Returns null while no channel with this id is registered with the manager, for example
        // before the channel that AvailabilityChannelCompat builds has been registered.
        return mgr.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createSoundChannel(String name) {
        return new NotificationChannel(
                "channel_sound_id", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean requireBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requireBatteryNotLow);
    }

    public static void clearOutConfig(BitmapFactory.Options opts) {
        opts.outConfig = null;
    }
}
