package app.di;

import android.app.Application;

import com.renbetra.MyApplication;

/**
 * Base for the application class; it exposes the component manager through b() so injection can
 * reach the app graph.
 */
public abstract class ApplicationBase extends Application implements x7.b_2 {

    public boolean initialized = false;

    public final u7.d_2 componentManager =
            new u7.d_2(new Object() {
            });

    @Override
    public final Object b() {
        return componentManager.b();
    }

    @Override
    public final void onCreate() {
        // The flag keeps a second onCreate from rebuilding the component.
        if (!initialized) {
            initialized = true;
            // creates the application component before the application starts
            AppInitializer initializer = (AppInitializer) this.componentManager.b();
            MyApplication application = (MyApplication) this;
            // The result is unused; the call makes the cast initializer a checked reference,
            // throwing on null before super.onCreate runs.
            initializer.getClass();
        }
        super.onCreate();
    }

}
