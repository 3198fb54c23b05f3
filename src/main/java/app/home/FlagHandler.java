/*
 * Returns Unit for kinds 0 and 1, with kind 1 also logging "loadSettings"; kind 2 returns its
 * argument unchanged, and every other kind returns Unit.
 */
package app.home;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for boolean results; the behaviour is selected by {@code kind}.
 */
public final class FlagHandler implements Function1 {
    public final int kind;

    public FlagHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                Timber.d("loadSettings");
                return Unit.INSTANCE;
            case 2:
                // Kind 2 leaves obj as passed, so invoke echoes its input, null included.
                break;
            default:
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
