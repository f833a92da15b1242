/*
 * Parcelable value class holding one room id, which may be null. Equality, hashing and the string
 * form depend on that id alone, and the parcel form is that single string.
 */
package im.vector.app.features.imagepack.edit;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.login.LoginConfig$Creator;

public final class ImagePackListArgs implements Parcelable {
    public static final Parcelable.Creator<ImagePackListArgs> CREATOR = new LoginConfig$Creator(5);
    public final String roomId;

    public ImagePackListArgs(String roomId) {
        this.roomId = roomId;
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePackListArgs)) {
            return false;
        }
        // A null-safe comparison, so two instances whose ids are both null are equal.
        return Intrinsics.areEqual(this.roomId, ((ImagePackListArgs) obj).roomId);
    }

    public final int hashCode() {
        String roomId = this.roomId;
        // A null id hashes to 0, which keeps hashCode consistent with equals for two null ids.
        if (roomId == null) {
            return 0;
        }
        return roomId.hashCode();
    }

    public final String toString() {
        return "ImagePackListArgs(roomId=" + this.roomId + ")";
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes only the id string, so the creator must read back exactly one string.
        parcel.writeString(this.roomId);
    }
}
