/*
 * Hilt's builder contract has the saved-state handle and the view-model lifecycle handed in
 * through chained setters, then calls build to get the component from the app and retained
 * components.
 */
package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import app.di.RetainedComponent
import app.di.ViewModelComponent
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder as HiltViewModelComponentBuilder

/** Builds the component that makes a screen's view model. */
class ViewModelComponentBuilder(
    private val appComponent: AppComponent,
    private val retainedComponent: RetainedComponent,
) : HiltViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null
    private var viewModelLifecycle: ViewModelLifecycle? = null

    /**
     * Returns this so that the setters can be chained before build.
     */
    override fun savedStateHandle(handle: SavedStateHandle): HiltViewModelComponentBuilder {
        savedStateHandle = handle
        return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): HiltViewModelComponentBuilder {
        this.viewModelLifecycle = viewModelLifecycle
        return this
    }

    /**
     * Each call makes a new component from the two components given to the constructor.
     */
    override fun build(): ViewModelComponent = ViewModelComponent(appComponent, retainedComponent)
}
