package app.di;

import android.app.Application;


import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import di.AppModule;

/**
 * Base for the application class; it exposes the component manager through generatedComponent() so injection can
 * reach the app graph.
 */
public abstract class ApplicationBase extends Application implements GeneratedComponentManager<Object> {

    public boolean initialized = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return new AppComponent(new AppModule(), new ApplicationContextModule(ApplicationBase.this));
                }
            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag keeps a second onCreate from rebuilding the component.
        if (!initialized) {
            initialized = true;
            // creates the application component before the application starts
            AppInitializer initializer = (AppInitializer) this.componentManager.generatedComponent();
            // The result is unused; the call makes the cast initializer a checked reference,
            // throwing on null before super.onCreate runs.
            initializer.getClass();
        }
        super.onCreate();
    }

}
