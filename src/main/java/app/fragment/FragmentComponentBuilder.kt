/*
 * Gives Hilt a fragment's component. The caller must fill appComponent and activityComponent
 * before build(), and may set the fragment through the chained setter.
 */
package app.fragment

import androidx.fragment.app.Fragment
import app.di.ActivityComponent
import app.di.AppComponent
import app.di.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder as HiltFragmentComponentBuilder

/** Builds a fragment's component; ActivityComponent sets both fields. */
class FragmentComponentBuilder : HiltFragmentComponentBuilder {
    @JvmField var appComponent: AppComponent? = null
    @JvmField var activityComponent: ActivityComponent? = null
    private var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): HiltFragmentComponentBuilder {
        this.fragment = fragment
        return this
    }

    /**
     * If either field is still null, the !! throws a NullPointerException.
     */
    override fun build(): FragmentComponent = FragmentComponent(appComponent!!, activityComponent!!)
}
