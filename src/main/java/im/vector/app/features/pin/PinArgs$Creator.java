/*
 * Rebuilds screen arguments from a Parcel, and classId chooses which type to build. Each type
 * reads back the one string its writer stored. PinArgs turns the mode's name back into a PinMode.
 */
package im.vector.app.features.pin;

import android.os.Parcel;
import android.os.Parcelable;

import im.vector.app.features.settings.devtools.AccountDataDetailArgs;

/**
 * Parcel creators of screen arguments that R8 merged under this name; classId picks the type.
 * 0: PinArgs (the mode's name); 24: AccountDataDetailArgs (one string).
 */
public final class PinArgs$Creator implements Parcelable.Creator {
    public final int classId;

    public PinArgs$Creator(int classId) {
        this.classId = classId;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (classId) {
            case 0:
                // A string that names no PinMode makes valueOf throw IllegalArgumentException.
                return new PinArgs(PinMode.valueOf(parcel.readString()));
            case 24:
                return new AccountDataDetailArgs(parcel.readString());
            default:
                // An id other than 0 or 24 fails at once instead of returning null.
                throw new IllegalStateException("No creator " + classId);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (classId) {
            case 0:
                return new PinArgs[size];
            case 24:
                return new AccountDataDetailArgs[size];
            default:
                throw new IllegalStateException("No creator " + classId);
        }
    }
}
