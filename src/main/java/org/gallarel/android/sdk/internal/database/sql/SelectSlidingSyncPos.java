/*
 * Carries one nullable next_batch string as an immutable value with field-based equals and
 * hashCode.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectSlidingSyncPos {
    public final String next_batch;

    public SelectSlidingSyncPos(String next_batch) {
        this.next_batch = next_batch;
    }

    public String toString() {
        return "SelectSlidingSyncPos(next_batch=" + this.next_batch + ")";
    }

    public int hashCode() {
        return this.next_batch == null ? 0 : this.next_batch.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test makes this unequal to other wrapper classes even when their
        // next_batch string matches.
        if (!(obj instanceof SelectSlidingSyncPos)) {
            return false;
        }

        SelectSlidingSyncPos other = (SelectSlidingSyncPos) obj;
        // Intrinsics.areEqual treats two null next_batch values as equal.
        return Intrinsics.areEqual(this.next_batch, other.next_batch);
    }
}
