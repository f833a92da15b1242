/*
 * Holds one immutable record of eight public final fields and gives it value semantics. The
 * constructor stores each argument as passed, with no checks. equals, hashCode and toString each
 * walk the same eight fields in declaration order. Because equals and hashCode use exactly the
 * same fields, instances that compare equal always hash alike. Since no field can be reassigned,
 * the hash stays stable while an instance is a map key or set member. The four leading strings are
 * dereferenced by hashCode; the three Long fields and last_location_content may be null.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Live_location_share_aggregated_summary {

    /**
     * Must be non-null, as must related_event_ids, room_id and user_id, because hashCode calls
     * hashCode on them directly. equals and toString would accept a null here.
     */
    public final String event_id;

    public final String related_event_ids;

    public final String room_id;

    public final String user_id;

    public final Long is_active;

    public final Long start_of_live_timestamp_millis;

    public final Long end_of_live_timestamp_millis;

    public final String last_location_content;

    public Live_location_share_aggregated_summary(String event_id, String related_event_ids, String room_id, String user_id, Long is_active, Long start_of_live_timestamp_millis, Long end_of_live_timestamp_millis, String last_location_content) {
        this.event_id = event_id;
        this.related_event_ids = related_event_ids;
        this.room_id = room_id;
        this.user_id = user_id;
        this.is_active = is_active;
        this.start_of_live_timestamp_millis = start_of_live_timestamp_millis;
        this.end_of_live_timestamp_millis = end_of_live_timestamp_millis;
        this.last_location_content = last_location_content;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain: each step computes previous * 31 + field hash and silently
        // wraps on int overflow. A null in any of these four fields throws NullPointerException
        // here.
        int hashCode = ((((((this.event_id.hashCode() * 31) + this.related_event_ids.hashCode()) * 31) + this.room_id.hashCode()) * 31) + this.user_id.hashCode()) * 31;
        Long isActive = this.is_active;
        // A null contributes 0, so a null is_active and 0L (whose hash is 0 ^ 0 = 0) give the same
        // partial hash; equals still tells them apart.
        int hashCode2 = (hashCode + (isActive == null ? 0 : isActive.hashCode())) * 31;
        Long startOfLiveTimestampMillis = this.start_of_live_timestamp_millis;
        int hashCode3 = (hashCode2 + (startOfLiveTimestampMillis == null ? 0 : startOfLiveTimestampMillis.hashCode())) * 31;
        Long endOfLiveTimestampMillis = this.end_of_live_timestamp_millis;
        int hashCode4 = (hashCode3 + (endOfLiveTimestampMillis == null ? 0 : endOfLiveTimestampMillis.hashCode())) * 31;
        String lastLocationContent = this.last_location_content;
        // The last field is added with no trailing multiply, which closes the chain.
        return hashCode4 + (lastLocationContent != null ? lastLocationContent.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Live_location_share_aggregated_summary(event_id=");
        sb.append(this.event_id);
        sb.append(", related_event_ids=");
        sb.append(this.related_event_ids);
        sb.append(", room_id=");
        sb.append(this.room_id);
        sb.append(", user_id=");
        sb.append(this.user_id);
        sb.append(", is_active=");
        sb.append(this.is_active);
        sb.append(", start_of_live_timestamp_millis=");
        sb.append(this.start_of_live_timestamp_millis);
        sb.append(", end_of_live_timestamp_millis=");
        sb.append(this.end_of_live_timestamp_millis);
        sb.append(", last_location_content=");
        return sb.append(this.last_location_content).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Live_location_share_aggregated_summary)) {
            return false;
        }
        Live_location_share_aggregated_summary live_location_share_aggregated_summary = (Live_location_share_aggregated_summary) obj;
        // Intrinsics.areEqual treats two nulls as equal and one null as unequal, and otherwise
        // calls equals, so boxed Long values compare by value rather than by reference. The &&
        // chain stops at the first differing field.
        return Intrinsics.areEqual(this.event_id, live_location_share_aggregated_summary.event_id) && Intrinsics.areEqual(this.related_event_ids, live_location_share_aggregated_summary.related_event_ids) && Intrinsics.areEqual(this.room_id, live_location_share_aggregated_summary.room_id) && Intrinsics.areEqual(this.user_id, live_location_share_aggregated_summary.user_id) && Intrinsics.areEqual(this.is_active, live_location_share_aggregated_summary.is_active) && Intrinsics.areEqual(this.start_of_live_timestamp_millis, live_location_share_aggregated_summary.start_of_live_timestamp_millis) && Intrinsics.areEqual(this.end_of_live_timestamp_millis, live_location_share_aggregated_summary.end_of_live_timestamp_millis) && Intrinsics.areEqual(this.last_location_content, live_location_share_aggregated_summary.last_location_content);
    }
}
