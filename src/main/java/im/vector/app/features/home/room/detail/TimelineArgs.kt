package im.vector.app.features.home.room.detail

import android.os.Parcel
import android.os.Parcelable

/**
 * What the room screen opens with: the room, the event to show first if any, whether the
 * invite to the room was already accepted, and the root of the thread when it shows a thread.
 */
data class TimelineArgs(
        val roomId: String,
        val eventId: String? = null,
        val isInviteAlreadyAccepted: Boolean = false,
        val rootThreadEventId: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(roomId)
        dest.writeString(eventId)
        dest.writeInt(if (isInviteAlreadyAccepted) 1 else 0)
        dest.writeString(rootThreadEventId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelineArgs> {
            override fun createFromParcel(source: Parcel) = TimelineArgs(source.readString()!!, source.readString(), source.readInt() != 0, source.readString())
            override fun newArray(size: Int) = arrayOfNulls<TimelineArgs>(size)
        }
    }
}
