/*
 * Checked exception carrying a Status, with a message built from its code and text.
 */
package app.playservices.api;

import com.google.android.gms.common.api.Status;

/**
 * Wrapper exception for the Status
 */
public class ApiStatusException extends Exception {
    @Deprecated
    public final Status status;

    public ApiStatusException(Status status) {
        // A null status message becomes empty, so code 8 with no message gives "8: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.status = status;
    }
}
