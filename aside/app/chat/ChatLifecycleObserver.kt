package app.chat

import timber.log.Timber

import androidx.lifecycle.j_2
import androidx.lifecycle.y_2
import app.di.AppState

/**
 * Tracks whether the app is in the foreground in the shared app state.
 */
class ChatLifecycleObserver() : j_2 {

    override fun f(owner: y_2) {
        AppState.isInForeground = false
    }

    override fun a(owner: y_2) {
        AppState.isInForeground = true
    }

    override fun i(owner: y_2) {
        Timber.d("ChatLifecycle -> onDestroy")
    }
}
