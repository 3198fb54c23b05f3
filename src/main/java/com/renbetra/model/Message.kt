/*
 * Defines the serializable chat message model and the shared empty-id constant. A Message carries
 * content, ids, sender data and layout hints, and reuses Action.Type for its action state and
 * Action.TypeFileDeliveryStatus for its file status. Nested Blocking records moderation details
 * and is both kotlinx-serializable and Parcelable. Its parcel format is hand-written, so
 * writeToParcel and Creator.createFromParcel must stay in the same field order.
 */
package com.renbetra.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import kotlinx.serialization.Serializable

/**
 * The all-zero id: the default chatId and uuid of a message, an action or a user without ids.
 */
const val UUID_EMPTY = "00000000-0000-0000-0000-000000000000"

@Serializable
data class Message(
    var id: Long = 0,
    var replyId: Long = 0,
    @kotlinx.serialization.Transient
    var replyType: Type? = null,
    @kotlinx.serialization.Transient
    var replyContent: String? = null,
    var chatType: ChatType = ChatType.two,
    var content: String? = null,
    var type: Type = Type.text,
    var chatId: String = UUID_EMPTY,
    var uuid: String = UUID_EMPTY,
    val userId: String? = null,
    var userName: String? = null,
    var userGender: Gender? = null,
    var action: Action.Type = Action.Type.made,
    @kotlinx.serialization.Transient
    var fileDeliveryStatus: Action.TypeFileDeliveryStatus = Action.TypeFileDeliveryStatus.made,
    var disconnect: Boolean = false,
    val delete: Boolean = false,
    val timeout: Boolean = false,
    var align: Align = Align.right,
    var marginTop: Boolean = false,
    var dateTime: Long = Calendar.getInstance().timeInMillis,
    var device: Device = Device.MOBILE,
    var blocking: Blocking? = null,
    var v2blocking: Blocking? = null,
    var users: List<User> = emptyList(),
    @kotlinx.serialization.Transient
    var isPlay: Boolean = false
) {
    @Serializable
    class Blocking(val created: Int = 0,
                   val hour: Int = 0,
                   var time: Long = 0,
                   val policy: Policy = Policy.OTHER,
                   val politicians: List<Policy> = emptyList(),
                   var type: Type = Type.WARNING) : Parcelable {
        enum class Type{
            HIDE, WARNING, BLOCKING
        }
        enum class Policy{
            AGE_RESTRICTIONS, ADULT, SPAM, INSULT, FRAUD, BEGGING, FALSE_COMPLAIN, OTHER
        }
        override fun describeContents() = 0

        /**
         * Writes the fields in a fixed order: created, hour, time, the policy name, the
         * politicians count followed by each name, then the type name. The reader relies on
         * exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(created)
            dest.writeInt(hour)
            dest.writeLong(time)
            dest.writeString(policy.name)
            dest.writeInt(politicians.size)
            politicians.forEach {
                dest.writeString(it.name)
            }
            dest.writeString(type.name)
        }

        class Creator : Parcelable.Creator<Blocking> {
            override fun createFromParcel(parcel: Parcel): Blocking {
                val created = parcel.readInt()
                val hour = parcel.readInt()
                val time = parcel.readLong()
                // Enums travel by name. A null string fails at !!, and a name with no matching
                // entry makes valueOf throw IllegalArgumentException.
                val policy = Policy.valueOf(parcel.readString()!!)
                // The count prefix says how many names follow, so [SPAM, FRAUD] is read back as 2,
                // "SPAM", "FRAUD".
                val size = parcel.readInt()
                val politicians = mutableListOf<Policy>()
                for (i in 0 until size) {
                    politicians.add(Policy.valueOf(parcel.readString()!!))
                }
                val type = Type.valueOf(parcel.readString()!!)
                return Blocking(created, hour, time, policy, politicians, type)
            }

            override fun newArray(size: Int): Array<Blocking?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Blocking> = Creator()
        }
    }
    /**
     * The entries are lowercase because their names form the serialized value, so renaming an
     * entry changes the encoded data.
     */
    @Suppress("EnumEntryName")
    enum class Type {
        none, text, photo, video, audio, sticker
    }
    @Suppress("EnumEntryName")
    enum class Align {
        left, center, right
    }
    enum class Device {
        MOBILE, DESKTOP
    }
}
