/*
 * Immutable result row carrying an event id, room id and server timestamp, with value equality,
 * hashing and a text form over those three fields. No null checks are made at construction, and
 * hashCode dereferences both strings.
 */
package org.gallarel.android.sdk.internal.session.search.index.db;

import kotlin.jvm.internal.Intrinsics;

public final class SelectMentionBackfill {
    public final String event_id;

    public final String room_id;

    public final long origin_server_ts;

    public SelectMentionBackfill(String event_id, String room_id, long origin_server_ts) {
        this.event_id = event_id;
        this.room_id = room_id;
        this.origin_server_ts = origin_server_ts;
    }

    @Override
    public final int hashCode() {
        // Combines event_id and room_id with the multiply-by-31 chain, then adds the timestamp
        // folded as Long.hashCode does. For example, an event_id hash of 1, a room_id hash of 2
        // and a timestamp of 3 give (2 + 31) * 31 + 3 = 1026.
        int hashCode = this.event_id.hashCode() * 31;
        int hashCode2 = this.room_id.hashCode();
        long origin_server_ts = this.origin_server_ts;
        return ((int) (origin_server_ts ^ (origin_server_ts >>> 32))) + ((hashCode2 + hashCode) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectMentionBackfill(event_id=");
        sb.append(event_id);
        sb.append(", room_id=");
        sb.append(room_id);
        sb.append(", origin_server_ts=");
        sb.append(origin_server_ts);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectMentionBackfill)) return false;
        SelectMentionBackfill other = (SelectMentionBackfill) o;
        if (!Intrinsics.areEqual(this.event_id, other.event_id)) return false;
        if (!Intrinsics.areEqual(this.room_id, other.room_id)) return false;
        if (this.origin_server_ts != other.origin_server_ts) return false;
        return true;
    }
}
