/*
 * Parcelable holder for one non-null type string. `writeToParcel` writes only that string, and
 * CREATOR handles reading it back.
 */
package im.vector.app.features.settings.devtools;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.pin.PinArgs$Creator;

public final class AccountDataDetailArgs implements Parcelable {

    /**
     * Parcel reading goes through a shared PinArgs$Creator built with the argument 24.
     */
    public static final Parcelable.Creator<AccountDataDetailArgs> CREATOR = new PinArgs$Creator(24);

    public final String type;

    public AccountDataDetailArgs(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    /**
     * Returns 0 because the parcel carries only a string and no file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    public final String toString() {
        return "AccountDataDetailArgs(type=" + this.type + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDataDetailArgs)) {
            return false;
        }
        AccountDataDetailArgs accountDataDetailArgs = (AccountDataDetailArgs) obj;
        return Intrinsics.areEqual(this.type, accountDataDetailArgs.type);
    }

    public final int hashCode() {
        return this.type.hashCode();
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes only `type`, so the CREATOR side must read back exactly one string.
        out.writeString(this.type);
    }
}
