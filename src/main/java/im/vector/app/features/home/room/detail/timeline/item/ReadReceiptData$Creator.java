/*
 * Rebuilds a ReadReceiptData or a ForwardedInfoData from a parcel, reading values in the order
 * each type writes them. Any classId other than 0 falls to ForwardedInfoData, in createFromParcel
 * and newArray alike.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcel creators of the timeline's row data, merged into one class; classId picks the type.
 * 0: ReadReceiptData, 1: ForwardedInfoData.
 */
public final class ReadReceiptData$Creator implements Parcelable.Creator {
    public final int classId;

    public ReadReceiptData$Creator(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        switch (classId) {
            case 0:
                // Java evaluates arguments left to right, so these reads follow writeToParcel:
                // userId, avatarUrl, displayName, then timestamp.
                return new ReadReceiptData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong());
            default:
                // The write order is senderId, formattedDate, fromThisRoom, permalink.
                String senderId = parcel.readString();
                String formattedDate = parcel.readString();
                // The boolean travels as an int, and any non-zero value reads as true.
                boolean fromThisRoom = parcel.readInt() != 0;
                return new ForwardedInfoData(senderId, formattedDate, parcel.readString(), fromThisRoom);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (classId) {
            case 0:
                return new ReadReceiptData[size];
            default:
                return new ForwardedInfoData[size];
        }
    }
}
