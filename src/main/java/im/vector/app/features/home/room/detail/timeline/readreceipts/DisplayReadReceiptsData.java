/*
 * Value pairing a list of read receipts with a colorGeneration counter. equals and hashCode cover
 * both, so a change to either field gives an unequal value.
 */
package im.vector.app.features.home.room.detail.timeline.readreceipts;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData;

import java.util.List;

public final class DisplayReadReceiptsData {
    public final long colorGeneration;
    public final List<ReadReceiptData> readReceipts;

    public DisplayReadReceiptsData(long colorGeneration, List<ReadReceiptData> readReceipts) {
        // Only the list is null-checked; colorGeneration is a primitive and accepts any long.
        Intrinsics.checkNotNullParameter(readReceipts, "readReceipts");
        this.readReceipts = readReceipts;
        this.colorGeneration = colorGeneration;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.readReceipts.hashCode() * 31;
        long colorGeneration = this.colorGeneration;
        // The long is folded to an int by XORing its upper and lower 32 bits. For example,
        // colorGeneration 1 gives 1 ^ 0 = 1, so the result is readReceipts.hashCode() * 31 + 1.
        return hashCode + ((int) (colorGeneration ^ (colorGeneration >>> 32)));
    }

    @Override
    public final String toString() {
        return "DisplayReadReceiptsData(readReceipts=" + this.readReceipts + ", colorGeneration=" + this.colorGeneration + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayReadReceiptsData)) {
            return false;
        }
        DisplayReadReceiptsData displayReadReceiptsData = (DisplayReadReceiptsData) obj;
        // The list is compared by content, and colorGeneration by value.
        return Intrinsics.areEqual(this.readReceipts, displayReadReceiptsData.readReceipts) && this.colorGeneration == displayReadReceiptsData.colorGeneration;
    }
}
