/*
 * Immutable record of a numeric id plus three strings: a filter body JSON, a room event filter
 * JSON and a filter id. It is compared, hashed and printed field by field in constructor order,
 * not declaration order.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Filter {

    public final long id;
    public final String filter_body_json;
    public final String filter_id;
    public final String room_event_filter_json;

    public Filter(long id, String filter_body_json, String room_event_filter_json, String filter_id) {
        this.id = id;
        this.filter_body_json = filter_body_json;
        this.room_event_filter_json = room_event_filter_json;
        this.filter_id = filter_id;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field. With id 1 the
        // chain starts at Long.hashCode(1) = 1, then becomes 1 * 31 + filter_body_json.hashCode().
        // All three strings are dereferenced, so hashCode requires them to be non-null.
        int hashCode = ((Long.hashCode(this.id) * 31) + this.filter_body_json.hashCode()) * 31;
        int hashCode2 = (hashCode + this.room_event_filter_json.hashCode()) * 31;
        return hashCode2 + this.filter_id.hashCode();
    }

    @Override
    public final String toString() {
        long id = this.id;
        String filter_body_json = this.filter_body_json;
        String room_event_filter_json = this.room_event_filter_json;
        String filter_id = this.filter_id;
        return "Filter(id=" + id + ", filter_body_json=" + filter_body_json + ", room_event_filter_json=" + room_event_filter_json + ", filter_id=" + filter_id + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Filter)) {
            return false;
        }
        Filter filter = (Filter) obj;
        // The cheap primitive id check runs first, so rows with different ids exit before any
        // string comparison.
        if (this.id != filter.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filter_body_json, filter.filter_body_json)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.room_event_filter_json, filter.room_event_filter_json)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filter_id, filter.filter_id)) {
            return false;
        }
        return true;
    }
}
