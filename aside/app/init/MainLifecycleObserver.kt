package app.init

import L8.a_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.AppState

/**
 * Keeps AppState.isForeground in step with the resume and pause of the observed lifecycle.
 */
class MainLifecycleObserver : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        a_2.a.b("MainLifecycle -> onResume")
        AppState.isForeground = true
    }

    override fun onPause(owner: LifecycleOwner) {
        a_2.a.b("MainLifecycle -> onPause")
        AppState.isForeground = false
    }

    /**
     * Only logs; the foreground flag was already cleared in onPause.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        a_2.a.b("MainLifecycle -> onDestroy")
    }
}
