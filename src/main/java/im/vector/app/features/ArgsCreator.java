package im.vector.app.features;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creators of screen arguments, which R8 had merged into one class under a date picker's
 * name; classId picks the type. 11: MainActivityArgs (seven flags, each an int).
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
                return new MainActivityArgs(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            default:
                throw new IllegalStateException("No creator " + classId);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (classId) {
            case 11:
                return new MainActivityArgs[size];
            default:
                throw new IllegalStateException("No creator " + classId);
        }
    }
}
