/*
 * Gives Hilt a component scoped to one activity: the caller sets the activity through the chained
 * setter, then build() returns an ActivityComponent made from the app and retained components
 * passed to the constructor.
 */
package app.activity

import android.app.Activity
import app.di.ActivityComponent
import app.di.AppComponent
import app.di.RetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder as HiltActivityComponentBuilder

/** Builds an activity's component over the app and retained components. */
class ActivityComponentBuilder(
    private val appComponent: AppComponent,
    private val retainedComponent: RetainedComponent,
) : HiltActivityComponentBuilder {
    private var activity: Activity? = null

    /**
     * Returns this builder so the call can chain straight into build().
     */
    override fun activity(activity: Activity): HiltActivityComponentBuilder {
        this.activity = activity
        return this
    }

    override fun build(): ActivityComponent = ActivityComponent(appComponent, retainedComponent)
}
