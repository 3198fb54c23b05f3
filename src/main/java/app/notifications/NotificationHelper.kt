/*
 * Builds and posts the app's single notification. build picks a sound or mute channel and, on
 * Android O and later, registers that channel first. show posts the result under one fixed id, and
 * cancel removes it.
 */
package app.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.platform.MuteChannelCompat
import app.platform.NotificationJobCompat
import com.renbetra.R

/** The app's notifications, on the sound or the mute channel. */
object NotificationHelper {
    /**
     * Because the id is fixed, each show replaces the notification already posted, and cancel
     * clears it.
     */
    private const val NOTIFICATION_ID = 2

    fun build(context: Context, title: String, text: String, sound: Boolean = false): Notification {
        // This channel id must match the one registered just below, or on O and later the
        // notification goes to a channel that does not exist.
        val channelId = if (sound) "channel_sound_id" else "channel_mute_id"
        // Channels exist only from Android O. Registering an existing channel id again does not
        // reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = if (sound) NotificationJobCompat.createSoundChannel(context.getString(R.string.channel_name_chat))
            else MuteChannelCompat.createMuteChannel(context.getString(R.string.channel_name_find))
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        // Auto-cancel removes the notification when the user taps it.
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
    }

    /** Shown only where the user allows notifications. */
    fun show(context: Context, title: String, message: String, notifySound: Boolean = false) {
        // From Android 13, posting needs the POST_NOTIFICATIONS runtime permission. Without it,
        // the call returns silently and nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) return
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, build(context, title, message, notifySound))
    }

    /** Takes the shown notification away. */
    fun cancel(context: Context) = NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
}
