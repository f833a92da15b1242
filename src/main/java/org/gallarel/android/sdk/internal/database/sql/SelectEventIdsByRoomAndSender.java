/*
 * Immutable holder of an event id, type, state key, unsigned data and origin timestamp, with
 * equals, hashCode and toString over all five fields.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class SelectEventIdsByRoomAndSender {
    public final String event_id;

    public final String type;

    public final String state_key;

    public final String unsigned_data;

    public final Long origin_server_ts;

    /**
     * The timestamp is the second argument but the last field, so callers must follow this
     * constructor order, not the field order. Passing a String where origin_server_ts goes fails
     * to compile, but swapping two of the String arguments would not.
     */
    public SelectEventIdsByRoomAndSender(String event_id, Long origin_server_ts, String type, String state_key,
            String unsigned_data) {
        this.event_id = event_id;
        this.type = type;
        this.state_key = state_key;
        this.unsigned_data = unsigned_data;
        this.origin_server_ts = origin_server_ts;
    }

    @Override
    public final int hashCode() {
        // event_id and type are dereferenced directly and must be non-null, while the other three
        // add 0 when null. Fields are folded in declaration order, not constructor order.
        int result = (event_id.hashCode());
        result = 31 * result + type.hashCode();
        result = 31 * result + (state_key != null ? state_key.hashCode() : 0);
        result = 31 * result + (unsigned_data != null ? unsigned_data.hashCode() : 0);
        result = 31 * result + (origin_server_ts != null ? origin_server_ts.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Output follows field order too, so origin_server_ts is printed last even though the
        // constructor takes it second.
        StringBuilder sb = new StringBuilder();
        sb.append("SelectEventIdsByRoomAndSender(");
        sb.append("event_id=");
        sb.append(event_id);
        sb.append(", type=");
        sb.append(type);
        sb.append(", state_key=");
        sb.append(state_key);
        sb.append(", unsigned_data=");
        sb.append(unsigned_data);
        sb.append(", origin_server_ts=");
        sb.append(origin_server_ts);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof SelectEventIdsByRoomAndSender)) return false;
        SelectEventIdsByRoomAndSender o = (SelectEventIdsByRoomAndSender) other;
        if (!Objects.equals(event_id, o.event_id)) return false;
        if (!Objects.equals(type, o.type)) return false;
        if (!Objects.equals(state_key, o.state_key)) return false;
        if (!Objects.equals(unsigned_data, o.unsigned_data)) return false;
        if (!Objects.equals(origin_server_ts, o.origin_server_ts)) return false;
        return true;
    }
}
