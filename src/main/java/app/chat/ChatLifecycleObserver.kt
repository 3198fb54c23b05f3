package app.chat

import timber.log.Timber

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.di.AppState

/**
 * Tracks whether the chat is on screen in the shared app state.
 */
class ChatLifecycleObserver() : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        AppState.isChatVisible = false
    }

    override fun onStart(owner: LifecycleOwner) {
        AppState.isChatVisible = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.d("ChatLifecycle -> onDestroy")
    }
}
