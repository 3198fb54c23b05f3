package app.init

import timber.log.Timber
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.di.AppState
import com.renbetra.model.Preferences.ActiveNameFragment
import com.renbetra.service.ForegroundService

/**
 * Keeps AppState.isInForeground in step with the resume and pause of the observed lifecycle.
 */
class MainLifecycleObserver : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        Timber.d("MainLifecycle -> onResume")
        AppState.isInForeground = true
    }

    override fun onPause(owner: LifecycleOwner) {
        Timber.d("MainLifecycle -> onPause")
        AppState.isInForeground = false
        // A search or a chat goes on in the background under the service's notification.
        val active = ForegroundService.activeFragment
        if (active == ActiveNameFragment.FIND || active == ActiveNameFragment.CHAT) {
            val context = owner as Context
            ContextCompat.startForegroundService(context, Intent(context, ForegroundService::class.java).setAction("foreground"))
        }
    }

    /**
     * Only logs; the foreground flag was already cleared in onPause.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("MainLifecycle -> onDestroy")
    }
}
