/*
 * Runs an Android service that can be promoted to the foreground with a notification whose title
 * depends on the shared activeFragment. Callers start it with the "start" action, then send
 * "foreground" to promote it, and "stop" ends it. Companion fields isRunning and activeFragment
 * are process-wide state read by onStartCommand and ServiceStopper. isRunning is set when the
 * foreground action arrives and cleared on create and on stop.
 */
package com.renbetra.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.renbetra.R
import com.renbetra.model.Preferences.ActiveNameFragment
import android.app.ForegroundServiceStartNotAllowedException
import androidx.core.app.ServiceCompat
import timber.log.Timber
import app.notifications.NotificationHelper

class ForegroundService : Service() {
	
	companion object {
		/**
		 * Set by the "foreground" action and cleared by onCreate and stopForegroundService;
		 * ServiceStopper reads it to decide whether to stop.
		 */
		var isRunning = false
		/**
		 * Chooses the notification title in onStartCommand, so it must be set before "foreground"
		 * is sent.
		 */
		var activeFragment = ActiveNameFragment.NONE
		
		class ServiceStopper {
			companion object {
				fun stopFromContext(context: Context) {
					// Reset first, so a later promotion falls back to the default title even when
					// no stop is needed.
					activeFragment = ActiveNameFragment.NONE
					Timber.d("stopService")
					if (isRunning) context.stopService(Intent(context, ForegroundService::class.java))
					else Timber.i("The app is not running, so it doesn't need to stop. (v2)")
				}
			}
		}

		/** Starts the service; the "foreground" action promotes it to the foreground. */
		fun start(context: Context) {
			// onStartCommand handles "start" as a no-op, so this only creates the service and
			// keeps it started.
			context.startService(Intent(context, ForegroundService::class.java).setAction("start"))
		}
	}
	
	inner class LocalBinder : Binder()
	
	val binder = LocalBinder()
	
	override fun onBind(intent: Intent): IBinder = binder
	
	override fun onCreate() {
		super.onCreate()
		// Each new instance begins unpromoted, whatever an earlier instance left in the flag.
		isRunning = false
	}
	
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		when (intent?.action) {
			"start" -> {
			}
			"foreground" -> {
				isRunning = true
				// FIND and CHAT use their own channel names as titles, and any other value,
				// including NONE, uses a fixed title.
				when (activeFragment) {
					ActiveNameFragment.FIND -> promoteToForeground(
						NotificationHelper.build(
							applicationContext,
							resources.getString(R.string.channel_name_find),
							resources.getString(R.string.foreground_service_description)
						)
					)
					
					ActiveNameFragment.CHAT -> promoteToForeground(
						NotificationHelper.build(
							applicationContext,
							resources.getString(R.string.channel_name_chat),
							resources.getString(R.string.foreground_service_description)
						)
					)
					
					else -> promoteToForeground(
						NotificationHelper.build(
							applicationContext, "Чат",
							resources.getString(R.string.foreground_service_description)
						)
					)
					
				}
			}
			"stop" -> stopForegroundService()
		}
		
		return super.onStartCommand(intent, flags, startId)
	}
	
	fun promoteToForeground(notification: Notification) {
		try {
			// Remote-messaging type on Android 14 and newer; on Q to 13 the value 0 is passed
			// instead.
			val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
				ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING else 0
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				ServiceCompat.startForeground(this, 1, notification, type)
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				ServiceCompat.startForeground(this, 1, notification, type)
			} else {
				// Before Q no service type is passed, and all branches share notification id 1.
				startForeground(1, notification)
			}
		} catch (e: Exception) {
			Timber.e(e)
			// ForegroundServiceStartNotAllowedException exists only from Android 12, so the type
			// check is guarded by version.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				if (e is ForegroundServiceStartNotAllowedException) {
					Timber.tag("foreground_service").w(
						"App not in a valid state to start foreground service (e.g. started from bg)"
					)
				}
			}
		}
	}
	
	fun stopForegroundService() {
		if (isRunning) {
			try {
				// Cleared before stopping, so a repeated stop only logs the warning below.
				isRunning = false
				stopSelf()
				// STOP_FOREGROUND_REMOVE also removes the notification along with the foreground
				// state.
				stopForeground(STOP_FOREGROUND_REMOVE)
			} catch (e: Exception) {
				Timber.e(e)
			}
		} else Timber.tag("foreground_service").w(
			"The app is not running, so it doesn't need to stop."
		)
	}
}
