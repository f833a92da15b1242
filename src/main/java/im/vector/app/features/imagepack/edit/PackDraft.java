/*
 * Carries an imported pack that has not been saved yet through a Parcel, so it can pass between
 * Android components or be kept in saved state. writeToParcel writes the folder path, display
 * name, usage list, image list and an optional avatar in a fixed order, and CREATOR reads them
 * back in exactly that order, so the two must always change together.
 */
package im.vector.app.features.imagepack.edit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A pack read from an archive, not yet saved: its display name, usage, the folder its images were
 * extracted to, and those images.
 */
public final class PackDraft implements Parcelable {
    public static final Parcelable.Creator<PackDraft> CREATOR = new Parcelable.Creator<PackDraft>() {
        @Override
        public PackDraft createFromParcel(Parcel in) {
            String dir = in.readString();
            String displayName = in.readString();
            ArrayList<String> usage = in.createStringArrayList();
            List<LocalImage> images = in.createTypedArrayList(LocalImage.CREATOR);
            // A leading int marks the avatar: 0 means none, any other value means a LocalImage
            // follows. This matches the 0 or 1 that writeToParcel writes.
            LocalImage avatar = in.readInt() != 0 ? LocalImage.CREATOR.createFromParcel(in) : null;
            return new PackDraft(dir, displayName, usage, images, avatar);
        }

        @Override
        public PackDraft[] newArray(int size) {
            return new PackDraft[size];
        }
    };

    public final String dir;
    public final String displayName;
    public final List<String> usage;
    public final List<LocalImage> images;
    public final LocalImage avatar;

    public PackDraft(String dir, String displayName, List<String> usage, List<LocalImage> images, LocalImage avatar) {
        this.dir = dir;
        this.displayName = displayName;
        this.usage = usage;
        this.images = images;
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(dir);
        out.writeString(displayName);
        out.writeStringList(usage);
        out.writeTypedList(images);
        // A null avatar cannot be written through its own writeToParcel, so an int marker goes
        // first; createFromParcel reads the same marker before it decides whether to read a
        // LocalImage.
        if (avatar == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            avatar.writeToParcel(out, flags);
        }
    }
}
