/*
 * Clears the delegate's cached binding on destroy, so the next read binds the view again.
 */
package app.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BindingClearObserver(val delegate: BindingDelegate<*>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }
}
