package app.platform;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.zzq;

import safeparcel.SafeParcelReader;

/**
 * A Parcelable Creator for {@link zzq}.
 */
public final class ZzqCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        boolean z = false;
        int secondInt = 0;
        int firstInt = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondInt = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        firstInt = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    str = SafeParcelReader.createString(parcel, header);
                }
            } else {
                z = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzq(firstInt, secondInt, str, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzq[i];
    }
}
