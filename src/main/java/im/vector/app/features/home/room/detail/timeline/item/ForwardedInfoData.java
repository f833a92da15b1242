/*
 * Parcelable value describing a forwarded message: who sent it, a formatted date, whether it came
 * from this room, and a permalink. Equality and hashing cover all four fields and treat null
 * strings as equal only to null. writeToParcel writes the fields in a fixed order, which the
 * shared creator must read back in the same order.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardedInfoData implements Parcelable {
    public static final Parcelable.Creator<ForwardedInfoData> CREATOR = new ReadReceiptData$Creator(1);
    public final String senderId;
    public final String formattedDate;
    public final boolean fromThisRoom;
    public final String permalink;

    /**
     * Note that the constructor takes the permalink before the boolean, unlike the field order, so
     * positional callers must follow this signature.
     */
    public ForwardedInfoData(String senderId, String formattedDate, String permalink, boolean fromThisRoom) {
        this.senderId = senderId;
        this.formattedDate = formattedDate;
        this.fromThisRoom = fromThisRoom;
        this.permalink = permalink;
    }

    @Override
    public String toString() {
        return "ForwardedInfoData(senderId=" + senderId + ", formattedDate=" + formattedDate + ", fromThisRoom=" + fromThisRoom + ", permalink=" + permalink + ")";
    }

    @Override
    public int hashCode() {
        int fieldHash = senderId == null ? 0 : senderId.hashCode();
        int result = fieldHash * 31;
        fieldHash = formattedDate == null ? 0 : formattedDate.hashCode();

        // Uses the usual 31-multiplier chain. With both strings null, the result is ((0 * 31 + 0)
        // * 31 + 1231) for true, and then that times 31 plus the permalink hash.
        result = (result + fieldHash) * 31 + (fromThisRoom ? 1231 : 1237);
        return result * 31 + (permalink == null ? 0 : permalink.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ForwardedInfoData)) {
            return false;
        } else {
            ForwardedInfoData that = (ForwardedInfoData) other;
            // areEqual accepts null on either side, so two instances with null senders are equal
            // if their other fields match.
            if (!Intrinsics.areEqual(senderId, that.senderId)) {
                return false;
            } else if (!Intrinsics.areEqual(formattedDate, that.formattedDate)) {
                return false;
            } else if (fromThisRoom != that.fromThisRoom) {
                return false;
            } else {
                return Intrinsics.areEqual(permalink, that.permalink);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order (sender, date, flag, permalink) is the format on the parcel; reordering
        // it breaks the reading side.
        out.writeString(senderId);
        out.writeString(formattedDate);
        // Parcel has no boolean writer here, so the flag is stored as 1 or 0.
        out.writeInt(fromThisRoom ? 1 : 0);
        out.writeString(permalink);
    }
}
