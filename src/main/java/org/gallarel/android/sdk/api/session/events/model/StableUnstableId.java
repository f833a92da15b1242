/*
 * Pairs a stable and an unstable identifier string and exposes both, stable first, as the list
 * values. Equality and hashing use only the two strings, because values is derived from them.
 */
package org.gallarel.android.sdk.api.session.events.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class StableUnstableId {
    public final String stable;
    public final String unstable;
    public final List values;

    public StableUnstableId(String stable, String unstable) {
        this.stable = stable;
        this.unstable = unstable;
        // Built once in the constructor as a list of exactly two entries, stable then unstable, in
        // that order.
        this.values =
                ArraysKt.asList(new String[] {this.stable, this.unstable});
    }

    public final String toString() {
        return "StableUnstableId(stable=" + this.stable + ", unstable=" + this.unstable + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StableUnstableId)) {
            return false;
        }
        StableUnstableId stableUnstableId = (StableUnstableId) obj;
        return Intrinsics.areEqual(this.stable, stableUnstableId.stable)
               && Intrinsics.areEqual(this.unstable, stableUnstableId.unstable);
    }

    public final int hashCode() {
        // Combines the two strings with the factor 31. For example, stable "a" (97) and unstable
        // "b" (98) give 98 + 97*31 = 3105.
        return this.unstable.hashCode() + (this.stable.hashCode() * 31);
    }
}
