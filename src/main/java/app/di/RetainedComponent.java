package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Survives activity recreation; each ActivityComponent it builds receives this instance as its
 * retained component.
 */
public final class RetainedComponent extends RetainedBase {

    public final RetainedComponent self = this;

    public final AppComponent appComponent;

    public final Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

    public RetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The wrapped provider is built once here, so every call to getActivityRetainedLifecycle() goes
        // through the same wrapper.
        this.retainedLifecycleProvider = DoubleCheck.provider(new SimpleProvider<ActivityRetainedLifecycle>());
    }

    @Override
    public final app.activity.ActivityComponentBuilder activityComponentBuilder() {
        return new app.activity.ActivityComponentBuilder(appComponent, self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedLifecycleProvider.get();
    }

    public static final class SimpleProvider<T> implements Provider<T> {

        @Override
        public final T get() {
            // The unchecked cast always yields a new RetainedLifecycleImpl; callers must request a type it can be
            // assigned to.
            return (T) new RetainedLifecycleImpl();
        }
    }

}
