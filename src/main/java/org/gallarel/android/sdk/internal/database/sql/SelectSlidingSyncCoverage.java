/*
 * Wraps a single nullable next_batch string and gives it value equality, a null-tolerant hash and
 * a labelled toString.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectSlidingSyncCoverage {
    public final String next_batch;

    public SelectSlidingSyncCoverage(String next_batch) {
        this.next_batch = next_batch;
    }

    public String toString() {
        return "SelectSlidingSyncCoverage(next_batch=" + this.next_batch + ")";
    }

    public int hashCode() {
        // A null next_batch hashes to 0 and, via Intrinsics.areEqual, equals another null, so all
        // instances with no batch token match.
        return this.next_batch == null ? 0 : this.next_batch.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectSlidingSyncCoverage)) {
            return false;
        }
        
        SelectSlidingSyncCoverage other = (SelectSlidingSyncCoverage) obj;
        return Intrinsics.areEqual(this.next_batch, other.next_batch);
    }
}
