/*
 * Holds one chat user's profile and search preferences, and lets Android pass it between
 * components as a Parcelable; kotlinx.serialization can also encode the same fields. The writing
 * in writeToParcel and the reading in the Creator form a pair that must visit the fields in the
 * same order with the same encodings. The companion exposes that Creator as CREATOR.
 */
package com.renbetra.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class User(var type: ChatType? = null,
                var gender: Gender? = Gender.empty,
                var findGender: Gender = Gender.empty,
                var age: Int = 16,
                var findAgeFrom: Int = 16,
                var findAgeTo: Int = 45,
                var version: Int = 0,
                val chatId: String = UUID_EMPTY,
                var uuid: String = UUID_EMPTY,
                val attemptGenUUID: Int = 0,
                var userName: String? = null,
                var secretRoomKey: String? = null,
                var score: Int = 0,
                val sessionId: String? = null,
                val current: Boolean = true) : Parcelable {

    /**
     * Each nullable enum gets an int flag first, 0 for null and 1 for present, and its name
     * follows only when present, so the reader knows whether a string comes next.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type!!.name)
        }
        if (gender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(gender!!.name)
        }
        parcel.writeString(findGender.name)
        parcel.writeInt(age)
        parcel.writeInt(findAgeFrom)
        parcel.writeInt(findAgeTo)
        parcel.writeInt(version)
        parcel.writeString(chatId)
        parcel.writeString(uuid)
        parcel.writeInt(attemptGenUUID)
        parcel.writeString(userName)
        parcel.writeString(secretRoomKey)
        parcel.writeInt(score)
        parcel.writeString(sessionId)
        // The Boolean goes out as an int, 1 for true and 0 for false.
        parcel.writeInt(if (current) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Arguments are positional and are read in the writer's exact order. chatId, uuid and
            // findGender must have been written non-null, and valueOf throws on an unknown enum
            // name.
            return User(
                    if (parcel.readInt() == 0) null else ChatType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
                    Gender.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<User> = Creator()
    }
}
