/*
 * Holds one immutable record of five strings and a double timestamp, with value-based equals,
 * hashCode and toString over every field. primary_key, event_id, room_id and user_id are hashed
 * without null checks and must be non-null; thread_id may be null. origin_server_ts is a double
 * rather than a long, which shapes how equals and hashCode treat it.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Read_receipt {
    public final String primary_key;
    public final String event_id;
    public final String room_id;
    public final String user_id;
    public final String thread_id;
    public final double origin_server_ts;

    public Read_receipt(
            String primary_key,
            String event_id,
            String room_id,
            String user_id,
            String thread_id,
            double origin_server_ts) {
        this.primary_key = primary_key;
        this.event_id = event_id;
        this.room_id = room_id;
        this.user_id = user_id;
        this.thread_id = thread_id;
        this.origin_server_ts = origin_server_ts;
    }

    @Override
    public final int hashCode() {
        int result = primary_key.hashCode();
        result = 31 * result + event_id.hashCode();
        result = 31 * result + room_id.hashCode();
        result = 31 * result + user_id.hashCode();
        result = 31 * result + (thread_id == null ? 0 : thread_id.hashCode());
        // Double.hashCode works on the bit pattern, as Double.compare in equals does, so the two
        // methods agree on which timestamps are equal.
        result = 31 * result + Double.hashCode(origin_server_ts);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Read_receipt(primary_key=");
        stringBuilder.append(primary_key);
        stringBuilder.append(", event_id=");
        stringBuilder.append(event_id);
        stringBuilder.append(", room_id=");
        stringBuilder.append(room_id);
        stringBuilder.append(", user_id=");
        stringBuilder.append(user_id);
        stringBuilder.append(", thread_id=");
        stringBuilder.append(thread_id);
        stringBuilder.append(", origin_server_ts=");
        // StringBuilder.append(double) uses Double.toString, so a timestamp of 1.0E12 prints in
        // scientific notation rather than as a plain integer.
        stringBuilder.append(origin_server_ts);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Read_receipt)) return false;
        Read_receipt read_receipt = (Read_receipt) other;
        if (!Intrinsics.areEqual(this.primary_key, read_receipt.primary_key)) return false;
        if (!Intrinsics.areEqual(this.event_id, read_receipt.event_id)) return false;
        if (!Intrinsics.areEqual(this.room_id, read_receipt.room_id)) return false;
        if (!Intrinsics.areEqual(this.user_id, read_receipt.user_id)) return false;
        if (!Intrinsics.areEqual(this.thread_id, read_receipt.thread_id)) return false;
        // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 distinct, so equals stays
        // reflexive and consistent with hashCode; a plain != test would make a NaN timestamp
        // unequal to itself.
        if (Double.compare(this.origin_server_ts, read_receipt.origin_server_ts) != 0) return false;
        return true;
    }
}
