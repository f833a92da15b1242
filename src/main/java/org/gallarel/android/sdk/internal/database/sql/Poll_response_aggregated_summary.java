/*
 * Immutable seven-field value with structural equals, hashCode and toString. annotation_event_id,
 * source_events, source_local_echo_events and encrypted_related_event_ids are hashed without null
 * checks and must be non-null. aggregated_content and closed_time may be null, and nb_options is a
 * primitive long. All three methods cover the same seven fields, so equal instances always hash
 * alike.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Poll_response_aggregated_summary {

    public final String annotation_event_id;

    public final String aggregated_content;

    public final Long closed_time;

    public final long nb_options;

    public final String source_events;

    public final String source_local_echo_events;

    public final String encrypted_related_event_ids;

    public Poll_response_aggregated_summary(String annotation_event_id, String aggregated_content, Long closed_time, long nb_options, String source_events, String source_local_echo_events, String encrypted_related_event_ids) {
        this.annotation_event_id = annotation_event_id;
        this.aggregated_content = aggregated_content;
        this.closed_time = closed_time;
        this.nb_options = nb_options;
        this.source_events = source_events;
        this.source_local_echo_events = source_local_echo_events;
        this.encrypted_related_event_ids = encrypted_related_event_ids;
    }

    @Override
    public final int hashCode() {
        // annotation_event_id is dereferenced directly, so a null throws NullPointerException.
        int hashCode = this.annotation_event_id.hashCode() * 31;
        String aggregatedContent = this.aggregated_content;
        int hashCode2 = (hashCode + (aggregatedContent == null ? 0 : aggregatedContent.hashCode())) * 31;
        Long closedTime = this.closed_time;
        // closed_time is a boxed Long; null adds 0, the same as 0L would.
        int hashCode3 = (hashCode2 + (closedTime != null ? closedTime.hashCode() : 0)) * 31;
        long nbOptions = this.nb_options;
        // The expression is written with encrypted_related_event_ids first. Its sum still equals
        // the usual chain ((((hashCode3 + fold(nb_options)) * 31 + source_events) * 31 +
        // source_local_echo_events) * 31) + encrypted_related_event_ids, because int addition
        // commutes even when it wraps. nb_options is folded by XORing its halves, so 5 stays 5.
        return this.encrypted_related_event_ids.hashCode() + (((hashCode3 + ((int) (nbOptions ^ (nbOptions >>> 32)))) * 31 + this.source_events.hashCode()) * 31 + this.source_local_echo_events.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Poll_response_aggregated_summary(annotation_event_id=");
        sb.append(this.annotation_event_id);
        sb.append(", aggregated_content=");
        sb.append(this.aggregated_content);
        sb.append(", closed_time=");
        sb.append(this.closed_time);
        sb.append(", nb_options=");
        sb.append(this.nb_options);
        sb.append(", source_events=");
        sb.append(this.source_events);
        sb.append(", source_local_echo_events=");
        sb.append(this.source_local_echo_events);
        sb.append(", encrypted_related_event_ids=");
        return sb.append(this.encrypted_related_event_ids).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Poll_response_aggregated_summary)) {
            return false;
        }
        Poll_response_aggregated_summary poll_response_aggregated_summary = (Poll_response_aggregated_summary) obj;
        // Intrinsics.areEqual compares closed_time by value and handles nulls. nb_options is
        // primitive and uses ==. The chain stops at the first mismatch.
        return Intrinsics.areEqual(this.annotation_event_id, poll_response_aggregated_summary.annotation_event_id) && Intrinsics.areEqual(this.aggregated_content, poll_response_aggregated_summary.aggregated_content) && Intrinsics.areEqual(this.closed_time, poll_response_aggregated_summary.closed_time) && this.nb_options == poll_response_aggregated_summary.nb_options && Intrinsics.areEqual(this.source_events, poll_response_aggregated_summary.source_events) && Intrinsics.areEqual(this.source_local_echo_events, poll_response_aggregated_summary.source_local_echo_events) && Intrinsics.areEqual(this.encrypted_related_event_ids, poll_response_aggregated_summary.encrypted_related_event_ids);
    }
}
