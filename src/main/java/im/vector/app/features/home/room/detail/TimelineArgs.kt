package im.vector.app.features.home.room.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * What the room screen opens with: the room, the event to show first if any, and whether the
 * invite to the room was already accepted.
 */
data class TimelineArgs(
        val roomId: String,
        val eventId: String? = null,
        val isInviteAlreadyAccepted: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeString(eventId)
        dest.writeInt(if (isInviteAlreadyAccepted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelineArgs> {
            override fun createFromParcel(source: Parcel) = TimelineArgs(source.readString()!!, source.readString(), source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<TimelineArgs>(size)
        }
    }
}
