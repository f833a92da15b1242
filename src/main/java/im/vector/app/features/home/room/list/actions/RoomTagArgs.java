/*
 * Carries a room id as a parcelable argument for the room-tag screen. It writes the id as its only
 * parcel field and reads it back through the shared creator with id 0.
 */
package im.vector.app.features.home.room.list.actions;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RoomTagArgs implements Parcelable {
    public static final Parcelable.Creator<RoomTagArgs> CREATOR = new RoomTagArgs$Creator(0);
    public final String roomId;

    public RoomTagArgs(String roomId) {
        // Rejects a null room id at once, including one read back from a parcel.
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.roomId = roomId;
    }

    @Override
    public final String toString() {
        return "RoomTagArgs(roomId=" + roomId + ")";
    }

    @Override
    public final int hashCode() {
        return roomId.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoomTagArgs)) {
            return false;
        }
        RoomTagArgs that = (RoomTagArgs) other;
        if (!Intrinsics.areEqual(roomId, that.roomId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        // Only the room id is written; a field added here must also be read in the creator's case
        // 0, in the same order.
        dest.writeString(roomId);
    }
}
