/*
 * Ignores its argument and returns Unit for every kind, so kind has no effect on the result.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for boolean results that ignores its argument.
 */
public final class NoopHandler implements Function1 {
    public final int kind;

    public NoopHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // All three branches return the same Unit singleton, and any int, negative included,
        // reaches one of them.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
