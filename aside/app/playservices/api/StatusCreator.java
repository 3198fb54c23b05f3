package app.playservices.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.playservices.safeparcel.SafeParcelReader;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        String message = null;
        ConnectionResult connectionResult = null;
        int statusCode = 0;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < readHeader) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char characterHeader = (char) header;
            if (characterHeader != '\u0001') {
                if (characterHeader != '\u0002') {
                    if (characterHeader != '\u0003') {
                        if (characterHeader != '\u0004') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                } else {
                    message = SafeParcelReader.createString(parcel, header);
                }
            } else {
                statusCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new Status(statusCode, message, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
