/*
 * Runs a started service that puts itself in the foreground with a notification, and picks the
 * notification's title from the screen last recorded as active. ServiceController is how callers
 * start and stop it. The controller writes activeNameFragment before starting the service, and
 * onCreate reads that value to choose the title. The isStarted flag in the companion is shared
 * across the process; it keeps repeated start calls from starting the service twice, and both stop
 * and onDestroy clear it.
 */
package com.renbetra.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.renbetra.R
import com.renbetra.model.Preferences
import androidx.core.content.ContextCompat
import timber.log.Timber
import app.di.AppState
import app.notifications.NotificationHelper

class ForegroundNotificationsService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Each branch uses notification id 1 and the same foreground_message text; only the title
        // changes.
        when (activeNameFragment) {
            Preferences.ActiveNameFragment.CHAT -> startForeground(
                1, NotificationHelper.build(
                    applicationContext,
                    resources.getString(R.string.nav_chat), resources.getString(R.string.foreground_message)
                )
            )
            Preferences.ActiveNameFragment.FIND -> startForeground(
                1, NotificationHelper.build(
                    applicationContext,
                    resources.getString(R.string.tv_match), resources.getString(R.string.foreground_message)
                )
            )
            else -> {
                // NONE lands here, and FindFragment passes NONE, so the find screen gets this
                // fixed title.
                startForeground(
                    1, NotificationHelper.build(
                        applicationContext,
                        "Чат", resources.getString(R.string.foreground_message)
                    )
                )
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        // Clearing the flag here lets the next start call start the service again, even when it
        // ended without stop being called.
        isStarted = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // reads whatever activeNameFragment holds at that moment.
        return START_STICKY
    }


    object ServiceController {
        fun start(context: Context, nameFragment: Preferences.ActiveNameFragment) {
            // The screen is recorded before the foreground check, so it is stored even when no
            // service is started.
            activeNameFragment = nameFragment
            // A call made while the app is in the background is only logged, and isStarted stays
            // unchanged.
            if (AppState.isInForeground) {
                if (!isStarted) {
                    Timber.d("startService")
                    // The flag is set before the service starts, so a second call made before
                    // onCreate runs is skipped.
                    isStarted = true
                    val intent = Intent(context, ForegroundNotificationsService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        ContextCompat.startForegroundService(context, intent)
                    }else{
                        context.startService(intent)
                    }
                } else {
                    Timber.d("Service is start")
                }
            } else {
                Timber.w("Trying to start a service in the background")
            }
        }

        fun stop(context: Context) {
            // The screen is reset to NONE first, so a later recreation falls back to the default
            // title.
            activeNameFragment = Preferences.ActiveNameFragment.NONE
            Timber.d("stopService")
            isStarted = false
            context.stopService(Intent(context, ForegroundNotificationsService::class.java))
        }
    }

    companion object {
        /**
         * Shared by all controller calls and service instances in the process.
         */
        private var isStarted = false
        var activeNameFragment = Preferences.ActiveNameFragment.NONE
    }
}
