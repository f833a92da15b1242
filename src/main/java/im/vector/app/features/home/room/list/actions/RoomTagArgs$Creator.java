/*
 * Rebuilds three single-string argument classes from a parcel, choosing the target class by the id
 * given at construction.
 */
package im.vector.app.features.home.room.list.actions;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

// Shared creator: 0 = RoomTagArgs, 1 = RoomListActionsArgs, otherwise RoomSectionArgs
public final class RoomTagArgs$Creator implements Parcelable.Creator {
    public final int classId;

    /**
     * Fixed once, so each CREATOR built from this class always yields one target type.
     */
    public RoomTagArgs$Creator(int i) {
        this.classId = i;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (classId) {
            case 0:
                Intrinsics.checkNotNullParameter(source, "parcel");
                // Reads the one string that RoomTagArgs.writeToParcel writes; a parcel read back
                // as a null string fails the constructor's null check.
                return new RoomTagArgs(source.readString());
            case 1:
                Intrinsics.checkNotNullParameter(source, "parcel");
                return new RoomListActionsArgs(source.readString());
            default:
                Intrinsics.checkNotNullParameter(source, "parcel");
                return new RoomSectionArgs(source.readString());
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Array type follows the same id mapping, so arrays match the objects createFromParcel
        // returns.
        switch (classId) {
            case 0:
                return new RoomTagArgs[size];
            case 1:
                return new RoomListActionsArgs[size];
            default:
                return new RoomSectionArgs[size];
        }
    }
}
