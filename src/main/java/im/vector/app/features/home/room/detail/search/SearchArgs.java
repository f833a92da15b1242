/*
 * Parcelable value holding the room a search runs in: its id, plus an optional display name and
 * avatar URL. equals, hashCode and toString compare and print all three fields.
 */
package im.vector.app.features.home.room.detail.search;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SearchArgs implements Parcelable {
    public static final Parcelable.Creator<SearchArgs> CREATOR = new SearchArgs$Creator();
    public final String roomAvatarUrl;
    public final String roomDisplayName;
    public final String roomId;

    /**
     * roomId must be non-null; display name and avatar URL may be null.
     */
    public SearchArgs(String roomId, String roomDisplayName, String roomAvatarUrl) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.roomId = roomId;
        this.roomDisplayName = roomDisplayName;
        this.roomAvatarUrl = roomAvatarUrl;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Returns 0, since no file descriptors are written.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.roomId);
        parcel.writeString(this.roomDisplayName);
        parcel.writeString(this.roomAvatarUrl);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchArgs(roomId=");
        sb.append(this.roomId);
        sb.append(", roomDisplayName=");
        sb.append(this.roomDisplayName);
        sb.append(", roomAvatarUrl=");
        return sb.append(this.roomAvatarUrl).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchArgs)) {
            return false;
        }
        SearchArgs searchArgs = (SearchArgs) obj;
        if (!Intrinsics.areEqual(this.roomId, searchArgs.roomId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomDisplayName, searchArgs.roomDisplayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomAvatarUrl, searchArgs.roomAvatarUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Nulls count as 0, so roomId "a" (hash 97) with both other fields null gives 97 × 31 × 31
        // = 93217.
        int iHashCode = this.roomId.hashCode() * 31;
        String displayName = this.roomDisplayName;
        int iHashCode2 = (iHashCode + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String avatarUrl = this.roomAvatarUrl;
        return iHashCode2 + (avatarUrl != null ? avatarUrl.hashCode() : 0);
    }
}
