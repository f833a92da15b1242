/*
 * Holds an immutable pair of strings, event_id and room_id, with value-based equals, hashCode and
 * toString. Both fields feed equality and hashing, and hashCode requires both to be non-null.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Read_receipts_summary {
    public final String event_id;
    public final String room_id;

    public Read_receipts_summary(
            String event_id,
            String room_id) {
        this.event_id = event_id;
        this.room_id = room_id;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Read_receipts_summary(event_id=");
        stringBuilder.append(event_id);
        stringBuilder.append(", room_id=");
        stringBuilder.append(room_id);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Read_receipts_summary)) return false;
        Read_receipts_summary read_receipts_summary = (Read_receipts_summary) other;
        if (!Intrinsics.areEqual(this.event_id, read_receipts_summary.event_id)) return false;
        if (!Intrinsics.areEqual(this.room_id, read_receipts_summary.room_id)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // event_id is mixed in first, so two instances holding the same two strings in swapped
        // fields generally get different hashes.
        int result = event_id.hashCode();
        result = 31 * result + room_id.hashCode();
        return result;
    }
}
