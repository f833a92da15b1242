/*
 * Immutable value pairing a timestamp with a token string that may be null; equality, hashing and
 * the text form all use both fields.
 */
package org.gallarel.android.sdk.api.session.room.model.relation;

import kotlin.jvm.internal.Intrinsics;

public final class MassRedactionFloor {
    public final long ts;

    public final String anchorToken;

    public MassRedactionFloor(long ts, String anchorToken) {
        this.ts = ts;
        this.anchorToken = anchorToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MassRedactionFloor)) return false;
        MassRedactionFloor other = (MassRedactionFloor) obj;
        // The long timestamp is compared first, and the token is compared only when the timestamps
        // match; two null tokens count as equal.
        if (this.ts != other.ts) return false;
        if (!Intrinsics.areEqual(this.anchorToken, other.anchorToken)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null token adds 0, so floors with the same ts and null tokens hash alike.
        return ((Long.hashCode(this.ts) * 31) + (this.anchorToken == null ? 0 : this.anchorToken.hashCode()));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MassRedactionFloor(ts=");
        sb.append(this.ts);
        sb.append(", anchorToken=");
        sb.append((Object) this.anchorToken);
        sb.append(')');
        return sb.toString();
    }

}
