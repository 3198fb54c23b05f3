/*
 * Gives Hilt the retained component for an activity: the caller sets the saved-state holder, and
 * build() wraps the app component passed to the constructor.
 */
package app.di

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/** Builds an activity's retained component over the app component. */
class RetainedComponentBuilder(private val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        this.savedStateHandleHolder = savedStateHandleHolder
        return this
    }

    /**
     * Each call returns a new RetainedComponent over the same app component.
     */
    override fun build(): ActivityRetainedComponent = RetainedComponent(appComponent)
}
