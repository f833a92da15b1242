/*
 * Holds an inclusive timestamp window whose bounds may each be null, plus a messagesOnly flag.
 * contains tests a server timestamp against the window, treating a null bound as open on that
 * side. When both bounds are open, every value passes, including a null timestamp.
 */
package org.gallarel.android.sdk.api.session.room.model.relation;

import kotlin.jvm.internal.Intrinsics;

public final class MassRedactionRange {
    public final Long fromTs;
    public final Long toTs;
    public final boolean messagesOnly;

    public MassRedactionRange(Long fromTs, Long toTs, boolean messagesOnly) {
        this.fromTs = fromTs;
        this.toTs = toTs;
        this.messagesOnly = messagesOnly;
    }

    // Both bounds are left open; messagesOnly is true unless flag 4 is set.
    public MassRedactionRange(int flags) {
        this(null, null, (flags & 4) == 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MassRedactionRange)) return false;
        MassRedactionRange other = (MassRedactionRange) obj;
        if (!Intrinsics.areEqual(this.fromTs, other.fromTs)) return false;
        if (!Intrinsics.areEqual(this.toTs, other.toTs)) return false;
        if (this.messagesOnly != other.messagesOnly) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.fromTs == null ? 0 : this.fromTs.hashCode();
        result *= 31;
        result += this.toTs == null ? 0 : this.toTs.hashCode();
        // 1231 and 1237 are the hash codes Boolean uses for true and false, so this matches
        // Boolean.hashCode.
        result = (result * 31) + (this.messagesOnly ? 1231 : 1237);
        return result;
    }

    /**
     * Flags 7 have bit 4 set ((7 & 4) == 4), so ALL has both bounds open and messagesOnly false.
     */
    public static final MassRedactionRange ALL = new MassRedactionRange(7);

    public final boolean contains(Long serverTs) {
    if (fromTs == null && toTs == null) {
        return true;
    }
    // Once any bound is set, a null timestamp cannot be placed in the window, so it is rejected.
    if (serverTs == null) {
        return false;
    }
    if (fromTs != null) {
        // Bounds are inclusive: with fromTs 100 and toTs 200, timestamps 100 and 200 pass, while
        // 99 and 201 fail.
        long lower = fromTs;
        if (serverTs < lower) {
            return false;
        }
    }
    if (toTs != null) {
        long upper = toTs;
        if (serverTs > upper) {
            return false;
        }
    }
    return true;
}

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MassRedactionRange(fromTs=");
        sb.append(this.fromTs);
        sb.append(", toTs=");
        sb.append(this.toTs);
        sb.append(", messagesOnly=");
        sb.append(this.messagesOnly);
        sb.append(")");
        return sb.toString();
    }

}
