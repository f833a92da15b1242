/*
 * Rebuilds SearchArgs from a parcel and makes typed arrays for it.
 */
package im.vector.app.features.home.room.detail.search;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SearchArgs$Creator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads the three strings in the order writeToParcel writes them: roomId, display name,
        // avatar URL. A null roomId fails the constructor check.
        return new SearchArgs(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SearchArgs[i];
    }
}
