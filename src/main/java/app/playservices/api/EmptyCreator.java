/*
 * Parcelable creator stub whose read and array methods both return null instead of objects.
 */
package app.playservices.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public final Object[] newArray(int size) {
        return null;
    }
}
