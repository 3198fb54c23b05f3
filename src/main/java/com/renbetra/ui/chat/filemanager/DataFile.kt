/*
 * Written field by field and read back in the same order. The creator must keep exactly the
 * writing order, or values land in the wrong fields.
 */
package com.renbetra.ui.chat.filemanager

import android.os.Parcel
import android.os.Parcelable

/** A picked file, handed to the chat as the navigation argument "dataFile". */
data class DataFile(
    val id: Long,
    val bucketName: String,
    val dateAdded: Long,
    val mimeType: String?,
    val size: Long,
    val contentUri: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(bucketName)
        parcel.writeLong(dateAdded)
        parcel.writeString(mimeType)
        parcel.writeLong(size)
        parcel.writeString(contentUri)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataFile> {
            // bucketName and contentUri are read with !!, so a null in those slots throws.
            // mimeType may be null.
            override fun createFromParcel(parcel: Parcel) = DataFile(
                parcel.readLong(), parcel.readString()!!, parcel.readLong(), parcel.readString(),
                parcel.readLong(), parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DataFile>(size)
        }
    }
}
