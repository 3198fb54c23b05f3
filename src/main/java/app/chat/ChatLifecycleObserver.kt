package app.chat

import timber.log.Timber

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.AppState

/**
 * Tracks whether the app is in the foreground in the shared app state.
 */
class ChatLifecycleObserver() : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        AppState.isInForeground = false
    }

    override fun onStart(owner: LifecycleOwner) {
        AppState.isInForeground = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("ChatLifecycle -> onDestroy")
    }
}
