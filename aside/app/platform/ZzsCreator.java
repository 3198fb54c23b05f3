/*
 * Rebuilds a zzs from a parcel in SafeParcel layout. Once the header yields the end position, each
 * field record is dispatched by the low 16 bits of its header, which the char cast keeps, until
 * that position is reached. Ids 1 to 4 fill the string, binder and two flags, which go to zzs in
 * that id order. Absent fields stay null or false.
 */
package app.platform;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzs;

import safeparcel.SafeParcelReader;

public final class ZzsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        boolean firstFlag = false;
        IBinder iBinder = null;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            // Ids other than 1 to 4 are skipped so reading resumes at the next
                            // record. If an id appears twice, the later value overwrites the
                            // earlier one.
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondFlag = SafeParcelReader.readBoolean(parcel, header);
                        }
                    } else {
                        firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    }
                } else {
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                }
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzs(str, iBinder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzs[i];
    }
}
