/*
 * One Parcelable.Creator serves two argument types, chosen by the classId given at construction:
 * 11 builds MainActivityArgs and 24 builds DisplayReadReceiptArgs. Any other id throws in both
 * methods. Fields are read in a fixed order, so the parcel must have been written in that same
 * order.
 */
package im.vector.app.features;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creators of screen arguments, merged into one class; classId picks the type.
 * 11: MainActivityArgs (seven flags, each an int); 24: DisplayReadReceiptArgs
 * (a count, then each receipt).
 */
public final class ArgsCreator implements Parcelable.Creator {
    public final int classId;

    public ArgsCreator(int classId) {
        this.classId = classId;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (classId) {
            case 11:
                // Seven ints are read in turn, and each nonzero one means true. The argument order
                // must match the order in which the flags were written.
                return new MainActivityArgs(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            case 24: {
                // The count comes first, and each receipt is then read by ReadReceiptData's own
                // creator. A count of 0 yields an empty list.
                int count = parcel.readInt();
                java.util.ArrayList<Object> receipts = new java.util.ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    receipts.add(im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData.CREATOR.createFromParcel(parcel));
                }
                return new im.vector.app.features.home.room.detail.timeline.readreceipts.DisplayReadReceiptArgs((java.util.List) receipts);
            }
            default:
                throw new IllegalStateException("No creator " + classId);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (classId) {
            case 11:
                return new MainActivityArgs[size];
            case 24:
                return new im.vector.app.features.home.room.detail.timeline.readreceipts.DisplayReadReceiptArgs[size];
            default:
                throw new IllegalStateException("No creator " + classId);
        }
    }
}
