/*
 * Carries the room id of a quick actions sheet inside a Bundle under Mavericks.KEY_ARG, where the
 * sheet's onViewCreated reads it back.
 */
package im.vector.app.features.home.room.list.actions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Screen arguments holding one string, the room whose actions sheet is shown; parcelled through the shared creator.
 */
public final class RoomListActionsArgs implements Parcelable {
    public static final Parcelable.Creator<RoomListActionsArgs> CREATOR = new RoomTagArgs$Creator(1);
    public final String roomId;

    public RoomListActionsArgs(String roomId) {
        // A null id throws here, so equals, hashCode and toString never meet one.
        this.roomId = Objects.requireNonNull(roomId, "roomId");
    }

    @Override
    public boolean equals(Object other) {
        // A RoomSectionArgs with the same id is not equal: the type must match too.
        return other instanceof RoomListActionsArgs && roomId.equals(((RoomListActionsArgs) other).roomId);
    }

    @Override
    public int hashCode() {
        return roomId.hashCode();
    }

    @Override
    public String toString() {
        return "RoomListActionsArgs(roomId=" + roomId + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
    }
}
