/*
 * Reads parcels back for several screen argument types. createFromParcel and newArray switch on
 * the same ids, so a new type needs a case in both. Any other id throws IllegalStateException.
 * Each case must read fields in exactly the order they were written, or later fields get misread.
 */
package im.vector.app.features.login;

import android.os.Parcel;
import android.os.Parcelable;

import im.vector.app.features.imagepack.edit.ImagePackEditArgs;
import im.vector.app.features.imagepack.edit.ImagePackListArgs;
import im.vector.app.features.imagepack.edit.PackDraft;
import im.vector.app.features.imagepack.picker.StickerPickerArgs;

/**
 * The Parcelable creators of the one-string screen arguments, one class told apart by classId;
 * each reads back what the argument's writeToParcel wrote. Class 4 (the image pack editor's
 * arguments) reads the pack draft after a 1 marker.
 */
@SuppressWarnings("rawtypes")
public final class LoginConfig$Creator implements Parcelable.Creator {
    /**
     * Fixed at construction. It picks the branch for every call.
     */
    public final int classId;

    public LoginConfig$Creator(int classId) {
        this.classId = classId;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (classId) {
            case 4:
                // Java evaluates arguments left to right, so the reads follow parcel order: two
                // strings, an int read as a boolean (non-zero is true), a string, then the marker.
                // A marker of 0 gives a null draft.
                return new ImagePackEditArgs(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(),
                        parcel.readInt() != 0 ? PackDraft.CREATOR.createFromParcel(parcel) : null);
            case 5:
                return new ImagePackListArgs(parcel.readString());
            case 7:
                return new StickerPickerArgs(parcel.readString());
            case 12:
                return new LoginCaptchaFragmentArgument(parcel.readString());
            default:
                // An unknown id fails loudly instead of returning an object of the wrong type.
                throw new IllegalStateException("No parcel reader for class " + classId);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Parcel uses this to make typed arrays, so the ids must match createFromParcel's.
        switch (classId) {
            case 4:
                return new ImagePackEditArgs[size];
            case 5:
                return new ImagePackListArgs[size];
            case 7:
                return new StickerPickerArgs[size];
            case 12:
                return new LoginCaptchaFragmentArgument[size];
            default:
                throw new IllegalStateException("No parcel reader for class " + classId);
        }
    }
}
