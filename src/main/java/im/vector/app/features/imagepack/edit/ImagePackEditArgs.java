/*
 * Parcelable arguments for the image pack editor: room ID, required state key, an edit permission
 * flag, display name and an optional draft. writeToParcel writes them in a fixed order, with
 * canEdit as 1 or 0 and the draft preceded by a 1/0 presence marker, so reading must follow the
 * same order and markers. Equality and hashing cover all five fields.
 */
package im.vector.app.features.imagepack.edit;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import im.vector.app.features.login.LoginConfig$Creator;

public final class ImagePackEditArgs implements Parcelable {
    /**
     * The reader behind this creator has to consume fields in writeToParcel's order.
     */
    public static final Parcelable.Creator<ImagePackEditArgs> CREATOR = new LoginConfig$Creator(4);
    public final PackDraft draft;
    public final String displayName;
    public final boolean canEdit;

    public final String roomId;

    public final String stateKey;

    public ImagePackEditArgs(String roomId, String stateKey, boolean canEdit, String displayName, PackDraft draft) {
        // Only stateKey is checked; roomId, displayName and draft may be null.
        Intrinsics.checkNotNullParameter(stateKey, "stateKey");
        this.roomId = roomId;
        this.stateKey = stateKey;
        this.canEdit = canEdit;
        this.displayName = displayName;
        this.draft = draft;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public final int hashCode() {
        String roomId = this.roomId;
        int hashCode = (this.stateKey.hashCode() + ((roomId == null ? 0 : roomId.hashCode()) * 31)) * 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int withCanEdit = (hashCode + (this.canEdit ? 1231 : 1237)) * 31;
        String displayName = this.displayName;
        int hashCode2 = (withCanEdit + (displayName == null ? 0 : displayName.hashCode())) * 31;
        PackDraft packDraft = this.draft;
        // A null draft contributes 0, matching equals, where two null drafts are equal.
        return hashCode2 + (packDraft != null ? packDraft.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ImagePackEditArgs(roomId=" + this.roomId + ", stateKey=" + this.stateKey + ", canEdit=" + this.canEdit + ", displayName=" + this.displayName + ", draft=" + this.draft + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePackEditArgs)) {
            return false;
        }
        ImagePackEditArgs imagePackEditArgs = (ImagePackEditArgs) obj;
        if (!Intrinsics.areEqual(this.roomId, imagePackEditArgs.roomId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stateKey, imagePackEditArgs.stateKey)) {
            return false;
        }
        if (this.canEdit != imagePackEditArgs.canEdit) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, imagePackEditArgs.displayName)) {
            return false;
        }
        return Intrinsics.areEqual(this.draft, imagePackEditArgs.draft);
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.roomId);
        out.writeString(this.stateKey);
        // Parcel has no boolean writer here, so the flag is stored as an int.
        out.writeInt(this.canEdit ? 1 : 0);
        out.writeString(this.displayName);
        PackDraft packDraft = this.draft;
        // Marker 0 with nothing after it means no draft; marker 1 is followed by the draft's own
        // fields.
        if (packDraft == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        packDraft.writeToParcel(out, i);
    }
}
