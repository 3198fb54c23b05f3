package app.playservices.api;

import com.google.android.gms.common.api.Status;

/**
 * Anything that reports a Status.
 */
public interface Result {

    /**
     * Returns the status from this result.
     */
    Status getStatus();
}
