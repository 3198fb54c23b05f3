/*
 * Unsupported-operation exception recording the absent Feature; its message is "Missing " plus the
 * feature's string form, or "null".
 */
package app.playservices.api;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        return "Missing " + String.valueOf(this.feature);
    }
}
