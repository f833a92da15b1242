/*
 * Stores a single nullable next_batch string as an immutable value. Equality and hashing depend on
 * that string alone.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectSlidingSyncStateVersion {
    public final String next_batch;

    public SelectSlidingSyncStateVersion(String next_batch) {
        this.next_batch = next_batch;
    }

    public String toString() {
        // String concatenation prints a null next_batch as the text null.
        return "SelectSlidingSyncStateVersion(next_batch=" + this.next_batch + ")";
    }

    public int hashCode() {
        // The null check means hashCode never throws. Equal strings give equal hashes, which keeps
        // the equals and hashCode contract.
        return this.next_batch == null ? 0 : this.next_batch.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectSlidingSyncStateVersion)) {
            return false;
        }

        SelectSlidingSyncStateVersion other = (SelectSlidingSyncStateVersion) obj;
        return Intrinsics.areEqual(this.next_batch, other.next_batch);
    }
}
