package app.di;

/**
 * Survives activity recreation; each ActivityComponent it builds receives this instance as its
 * retained component.
 */
public final class RetainedComponent extends RetainedBase {

    public final RetainedComponent self = this;

    public final AppComponent appComponent;

    public final y7.b_2<q7.a_2> viewModelProvider;

    public RetainedComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        // The wrapped provider is built once here, so every call to a() goes through the same
        // wrapper.
        this.viewModelProvider = y7.a_2.a(new SimpleProvider<q7.a_2>());
    }

    @Override
    public final app.activity.ActivityComponentBuilder b() {
        return new app.activity.ActivityComponentBuilder(appComponent, self);
    }

    @Override
    public final q7.a_2 a() {
        return viewModelProvider.get();
    }

    public static final class SimpleProvider<T> implements y7.b_2<T> {

        @Override
        public final T get() {
            // The unchecked cast always yields a new t7.e_2; callers must request a type it can be
            // assigned to.
            return (T) new t7.e_2();
        }
    }

}
