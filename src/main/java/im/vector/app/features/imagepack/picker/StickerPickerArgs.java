/*
 * Parcelable argument that carries the room id to the sticker picker, with value equality, hashing
 * and a readable toString on that single field.
 */
package im.vector.app.features.imagepack.picker;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.login.LoginConfig$Creator;

public final class StickerPickerArgs implements Parcelable {
    /**
     * Whatever this creator reads back must match the single string written by writeToParcel.
     */
    public static final Parcelable.Creator<StickerPickerArgs> CREATOR = new LoginConfig$Creator(7);
    public final String roomId;

    public StickerPickerArgs(String roomId) {
        // A null room id throws at construction, so hashCode can call roomId.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        this.roomId = roomId;
    }

    @Override
    public final int describeContents() {
        // 0 marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The parcel holds just this one string.
        out.writeString(this.roomId);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerPickerArgs)) {
            return false;
        }
        // Two args are equal exactly when their room ids are equal.
        return Intrinsics.areEqual(this.roomId, ((StickerPickerArgs) obj).roomId);
    }

    public final int hashCode() {
        return this.roomId.hashCode();
    }

    public final String toString() {
        return "StickerPickerArgs(roomId=" + this.roomId + ")";
    }
}
