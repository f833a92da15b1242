/*
 * Parcelable argument holding the read receipts a bottom sheet should list. writeToParcel writes
 * the count followed by each receipt's own parcel form, and CREATOR rebuilds the object from that
 * layout. equals and hashCode delegate to the list.
 */
package im.vector.app.features.home.room.detail.timeline.readreceipts;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.ArgsCreator;
import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData;

import java.util.Iterator;
import java.util.List;

public final class DisplayReadReceiptArgs implements Parcelable {
    public final List<ReadReceiptData> readReceipts;
    /**
     * Reading back is delegated to an ArgsCreator selected by 24; it has to consume the
     * count-then-items layout that writeToParcel produces.
     */
    public static final Parcelable.Creator<DisplayReadReceiptArgs> CREATOR = new ArgsCreator(24);

    public DisplayReadReceiptArgs(List<ReadReceiptData> list) {
        Intrinsics.checkNotNullParameter(list, "readReceipts");
        this.readReceipts = list;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final int hashCode() {
        return this.readReceipts.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayReadReceiptArgs(readReceipts=" + this.readReceipts + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DisplayReadReceiptArgs) && Intrinsics.areEqual(this.readReceipts, ((DisplayReadReceiptArgs) obj).readReceipts);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        List<ReadReceiptData> list = this.readReceipts;
        // The size goes first so the reader knows how many receipts follow; an empty list writes
        // just 0.
        parcel.writeInt(list.size());
        Iterator<ReadReceiptData> iterator = list.iterator();
        while (iterator.hasNext()) {
            // The caller's flags are passed unchanged to each receipt's own writeToParcel.
            iterator.next().writeToParcel(parcel, i);
        }
    }
}
