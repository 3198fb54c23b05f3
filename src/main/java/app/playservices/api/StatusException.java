/*
 * Final ApiStatusException subtype that simply passes its Status to the parent.
 */
package app.playservices.api;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiStatusException {
    public StatusException(Status status) {
        super(status);
    }
}
