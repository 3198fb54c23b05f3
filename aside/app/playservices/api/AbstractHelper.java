/*
 * Deprecated container for two callback interfaces that extend the internal status and result
 * callback types and add no methods of their own.
 */
package app.playservices.api;

import app.playservices.internal.ResultCallbacks;
import app.playservices.internal.StatusCallbacks;

import java.util.Collections;
import java.util.WeakHashMap;

@Deprecated
public abstract class AbstractHelper {
    static {
        Collections.newSetFromMap(new WeakHashMap<AbstractHelper, Boolean>());
    }

    @Deprecated
    public interface StatusCallback extends StatusCallbacks {
    }

    @Deprecated
    public interface ResultCallback extends ResultCallbacks {
    }
}
