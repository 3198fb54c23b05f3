package app.playservices.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.playservices.safeparcel.SafeParcelReader;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

public final class ApiMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ApiMetadata apiMetadata2;
        int dataPosition = parcel.dataPosition();
        // A leading marker value means the metadata was written; otherwise rewind and use the default
        if (parcel.readInt() == -204102970) {
            int readHeader = SafeParcelReader.validateObjectHeader(parcel);
            ComplianceOptions complianceOptions = null;
            while (parcel.dataPosition() < readHeader) {
                int header = parcel.readInt();
                // The low 16 bits of the header hold the field id
                char characterHeader = (char) header;
                if (characterHeader != '\u0001') {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    complianceOptions = SafeParcelReader.createParcelable(parcel, header, ComplianceOptions.CREATOR);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, readHeader);
            apiMetadata2 = new ApiMetadata(complianceOptions);
        } else {
            parcel.setDataPosition(dataPosition);
            apiMetadata2 = ApiMetadata.c;
        }
        return apiMetadata2;
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApiMetadata[i];
    }

    public static final ApiMetadataCreator CREATOR = new ApiMetadataCreator();
}
