/*
 * Immutable result row with an event id, server timestamp and event JSON, with value equality,
 * hashing and a text form over all three fields.
 */
package org.gallarel.android.sdk.internal.session.search.index.db;

import kotlin.jvm.internal.Intrinsics;

public final class SelectUploads {
    public final String event_id;

    public final long origin_server_ts;

    public final String event_json;

    /**
     * Takes the timestamp first, although the fields and toString list event_id first, so callers
     * must pass arguments in this constructor's order; nothing is null-checked.
     */
    public SelectUploads(long origin_server_ts, String event_id, String event_json) {
        this.event_id = event_id;
        this.origin_server_ts = origin_server_ts;
        this.event_json = event_json;
    }

    @Override
    public final int hashCode() {
        // Hashes event_id, the folded timestamp and event_json with the multiply-by-31 chain; a
        // null event_id or event_json makes this throw.
        int result = this.event_id.hashCode() * 31;
        long origin_server_ts = this.origin_server_ts;
        return this.event_json.hashCode() + ((((int) (origin_server_ts ^ (origin_server_ts >>> 32))) + result) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectUploads(event_id=");
        sb.append(event_id);
        sb.append(", origin_server_ts=");
        sb.append(origin_server_ts);
        sb.append(", event_json=");
        return sb.append(event_json).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectUploads)) return false;
        SelectUploads other = (SelectUploads) o;
        if (!Intrinsics.areEqual(this.event_id, other.event_id)) return false;
        if (this.origin_server_ts != other.origin_server_ts) return false;
        if (!Intrinsics.areEqual(this.event_json, other.event_json)) return false;
        return true;
    }
}
