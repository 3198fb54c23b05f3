/*
 * Runs a no-argument action picked by kind on each invoke(): kind 0 has the home fragment in
 * target request notification permission, and other kinds invoke the ActionFunction held in
 * target.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.renbetra.ui.home.HomeFragment;

/**
 * Parameterless action selected by {@code kind}; the default kind forwards to another {@link ActionFunction}.
 */
public final class ActionFunction implements Function0 {
    public final int kind;
    public final Object target;

    public ActionFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((HomeFragment) this.target).requestNotificationPermission();
                return Unit.INSTANCE;
            // The nested result is discarded and Unit returned, so a chain of any depth still ends
            // in Unit.
            default:
                ((ActionFunction) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
