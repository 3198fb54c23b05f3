/*
 * Mirrors the owner's resumed state into AppState.isFindVisible: true from onResume until onPause,
 * and false after; onDestroy only logs.
 */
package app.find2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.AppState
import timber.log.Timber

class ChatLifecycleObserver : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        AppState.isFindVisible = true
    }

    override fun onPause(owner: LifecycleOwner) {
        AppState.isFindVisible = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("ChatLifecycle -> onDestroy")
    }
}
