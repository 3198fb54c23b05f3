package app.main;

import com.renbetra.ui.MainActivity;

/**
 * MainActivity casts its component to this type to have its fields set.
 */
public interface MainActivityInjector {
    /**
     * MainActivity's fields are set when this call returns.
     */
    void injectMainActivity(MainActivity activity);
}
