/*
 * Wraps one room id as a Parcelable value: construction rejects null, equality and hashing follow
 * the id alone, and writing to a parcel stores just that string.
 */
package im.vector.app.features.home.room.list.actions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Screen arguments holding one string, the room whose custom section is picked; parcelled through the shared creator.
 */
public final class RoomSectionArgs implements Parcelable {
    /**
     * Whatever this creator reads back must agree with writeToParcel, which writes the id string
     * and nothing else.
     */
    public static final Parcelable.Creator<RoomSectionArgs> CREATOR = new RoomTagArgs$Creator(2);
    public final String roomId;

    public RoomSectionArgs(String roomId) {
        // A null id fails here with a NullPointerException naming roomId, so equals and hashCode
        // need no null checks.
        this.roomId = Objects.requireNonNull(roomId, "roomId");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RoomSectionArgs && roomId.equals(((RoomSectionArgs) other).roomId);
    }

    @Override
    public int hashCode() {
        return roomId.hashCode();
    }

    @Override
    public String toString() {
        return "RoomSectionArgs(roomId=" + roomId + ")";
    }

    @Override
    public int describeContents() {
        // The parcel carries only a string and no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
    }
}
