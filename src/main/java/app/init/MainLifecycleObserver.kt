package app.init

import timber.log.Timber
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.AppState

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
    }

    /**
     * Only logs; the foreground flag was already cleared in onPause.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("MainLifecycle -> onDestroy")
    }
}
