/*
 * Holds an immutable pair of strings, room_id and event_id, with value-based equals, hashCode and
 * toString over both fields. hashCode requires both to be non-null, while equals tolerates nulls.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Read_marker {
    public final String room_id;
    public final String event_id;

    public Read_marker(
            String room_id,
            String event_id) {
        this.room_id = room_id;
        this.event_id = event_id;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Read_marker(room_id=");
        stringBuilder.append(room_id);
        stringBuilder.append(", event_id=");
        stringBuilder.append(event_id);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Read_marker)) return false;
        Read_marker read_marker = (Read_marker) other;
        if (!Intrinsics.areEqual(this.room_id, read_marker.room_id)) return false;
        if (!Intrinsics.areEqual(this.event_id, read_marker.event_id)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // With no numeric field, the hash starts from room_id's string hash and then mixes in
        // event_id with the factor 31.
        int result = room_id.hashCode();
        result = 31 * result + event_id.hashCode();
        return result;
    }
}
