package app.playservices.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.playservices.safeparcel.SafeParcelReader;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;

public final class ApiMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ApiMetadata apiMetadata;
        int dataPosition = parcel.dataPosition();
        // A leading marker value means the metadata was written; otherwise rewind and use the default
        if (parcel.readInt() == -204102970) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            ComplianceOptions complianceOptions = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of the header hold the field id
                char fieldId = (char) header;
                if (fieldId != '\u0001') {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    complianceOptions = SafeParcelReader.createParcelable(parcel, header, ComplianceOptions.CREATOR);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            apiMetadata = new ApiMetadata(complianceOptions);
        } else {
            parcel.setDataPosition(dataPosition);
            apiMetadata = ApiMetadata.c;
        }
        return apiMetadata;
    }

    @Override
    public final Object[] newArray(int i) {
        return new ApiMetadata[i];
    }

    public static final ApiMetadataCreator CREATOR = new ApiMetadataCreator();
}
