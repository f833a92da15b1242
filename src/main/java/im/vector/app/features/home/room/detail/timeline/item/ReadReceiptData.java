/*
 * Carries one read receipt through a Parcel. writeToParcel writes the four fields in order, and
 * the creator with classId 0 reads them back in that order into the constructor. Equality and
 * hashing cover all four fields, so two receipts match only when user, avatar, name and time are
 * all alike.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One member's read receipt as the timeline shows it: who read, their avatar and name, and when.
 */
public final class ReadReceiptData implements Parcelable {
    /**
     * Values are read back in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ReadReceiptData> CREATOR = new ReadReceiptData$Creator(0);
    public final String userId;
    public final String avatarUrl;
    public final String displayName;
    public final long timestamp;

    public ReadReceiptData(String userId, String avatarUrl, String displayName, long timestamp) {
        // A null userId fails here with an exception, even when it comes from a parcel, so
        // hashCode can call userId.hashCode() without a check.
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.avatarUrl = avatarUrl;
        this.displayName = displayName;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "ReadReceiptData(userId=" + userId + ", avatarUrl=" + avatarUrl + ", displayName=" + displayName + ", timestamp=" + timestamp + ")";
    }

    @Override
    public int hashCode() {
        int result = userId.hashCode() * 31 + (avatarUrl == null ? 0 : avatarUrl.hashCode());
        result = result * 31 + (displayName == null ? 0 : displayName.hashCode());
        // The timestamp's halves are xored before the int cast, so both halves count: 0x1_00000005
        // contributes 4.
        return result * 31 + (int) (timestamp ^ (timestamp >>> 32));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadReceiptData)) {
            return false;
        }
        ReadReceiptData that = (ReadReceiptData) other;
        return Intrinsics.areEqual(userId, that.userId) && Intrinsics.areEqual(avatarUrl, that.avatarUrl)
                && Intrinsics.areEqual(displayName, that.displayName) && timestamp == that.timestamp;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(userId);
        out.writeString(avatarUrl);
        out.writeString(displayName);
        out.writeLong(timestamp);
    }
}
