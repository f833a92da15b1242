/*
 * Keeps one nullable next_batch string in a final field, and compares, hashes and prints instances
 * by that value.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectSlidingSyncToDeviceSince {
    public final String next_batch;

    public SelectSlidingSyncToDeviceSince(String next_batch) {
        this.next_batch = next_batch;
    }

    public String toString() {
        return "SelectSlidingSyncToDeviceSince(next_batch=" + this.next_batch + ")";
    }

    public int hashCode() {
        // The hash is the string's own hash, or 0 for null, so equal tokens always produce the
        // same hash.
        return this.next_batch == null ? 0 : this.next_batch.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectSlidingSyncToDeviceSince)) {
            // A null obj fails the instanceof test and returns false here.
            return false;
        }

        SelectSlidingSyncToDeviceSince other = (SelectSlidingSyncToDeviceSince) obj;
        return Intrinsics.areEqual(this.next_batch, other.next_batch);
    }
}
