/*
 * Knock action with an optional reason. Equality and hashing depend only on that reason.
 */
package im.vector.app.features.roomdirectory.roompreview;

import kotlin.jvm.internal.Intrinsics;

public final class RoomPreviewAction$Knock extends RoomPreviewAction {
    public final String reason;

    public RoomPreviewAction$Knock(String reason) {
        this.reason = reason;
    }

    @Override
    public final String toString() {
        return "Knock(reason=" + this.reason + ")";
    }

    @Override
    public final int hashCode() {
        // A null reason hashes to 0, which keeps hashCode consistent with equals treating two null
        // reasons as equal.
        String reason = this.reason;
        if (reason == null) {
            return 0;
        }
        return reason.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomPreviewAction$Knock)) {
            return false;
        }
        // areEqual is null-safe, so Knock(null) equals Knock(null), while Knock("hi") does not
        // equal Knock(null).
        return Intrinsics.areEqual(this.reason, ((RoomPreviewAction$Knock) obj).reason);
    }
}
