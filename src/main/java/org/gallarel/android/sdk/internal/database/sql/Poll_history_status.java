/*
 * Immutable six-field value with structural equals, hashCode and toString. room_id is hashed
 * without a null check and must be non-null. The two Long fields and the two event-id strings may
 * be null and contribute 0 to the hash. is_end_of_polls_backward is a primitive long, folded into
 * the hash last and compared with ==. All three methods cover the same six fields, which keeps
 * equal instances hashing alike.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Poll_history_status {

    public final String room_id;

    public final Long current_timestamp_target_backward_ms;

    public final Long oldest_timestamp_target_reached_ms;

    public final String oldest_event_id_reached;

    public final String most_recent_event_id_reached;

    public final long is_end_of_polls_backward;

    public Poll_history_status(String room_id, Long current_timestamp_target_backward_ms, Long oldest_timestamp_target_reached_ms, String oldest_event_id_reached, String most_recent_event_id_reached, long is_end_of_polls_backward) {
        this.room_id = room_id;
        this.current_timestamp_target_backward_ms = current_timestamp_target_backward_ms;
        this.oldest_timestamp_target_reached_ms = oldest_timestamp_target_reached_ms;
        this.oldest_event_id_reached = oldest_event_id_reached;
        this.most_recent_event_id_reached = most_recent_event_id_reached;
        this.is_end_of_polls_backward = is_end_of_polls_backward;
    }

    @Override
    public final int hashCode() {
        // room_id is dereferenced directly, so a null value throws NullPointerException here.
        int hashCode = this.room_id.hashCode() * 31;
        Long currentTimestampTargetBackwardMs = this.current_timestamp_target_backward_ms;
        int hashCode2 = (hashCode + (currentTimestampTargetBackwardMs == null ? 0 : currentTimestampTargetBackwardMs.hashCode())) * 31;
        Long oldestTimestampTargetReachedMs = this.oldest_timestamp_target_reached_ms;
        int hashCode3 = (hashCode2 + (oldestTimestampTargetReachedMs == null ? 0 : oldestTimestampTargetReachedMs.hashCode())) * 31;
        String oldestEventIdReached = this.oldest_event_id_reached;
        int hashCode4 = (hashCode3 + (oldestEventIdReached == null ? 0 : oldestEventIdReached.hashCode())) * 31;
        String mostRecentEventIdReached = this.most_recent_event_id_reached;
        // The ternary is written the other way round from the lines above but still yields 0 for
        // null.
        int hashCode5 = (hashCode4 + (mostRecentEventIdReached != null ? mostRecentEventIdReached.hashCode() : 0)) * 31;
        long isEndOfPollsBackward = this.is_end_of_polls_backward;
        // Folds the long by XORing its halves and adds it with no trailing multiply.
        // is_end_of_polls_backward 1 adds 1. -1 gives 0xFFFFFFFF00000000, whose low int is 0, so
        // it adds the same as 0.
        return hashCode5 + ((int) (isEndOfPollsBackward ^ (isEndOfPollsBackward >>> 32)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Poll_history_status)) {
            return false;
        }
        Poll_history_status poll_history_status = (Poll_history_status) obj;
        // Boxed Long fields go through Intrinsics.areEqual so that values, not references, are
        // compared. Only the primitive last field uses ==, and the chain stops at the first
        // mismatch.
        return Intrinsics.areEqual(this.room_id, poll_history_status.room_id) && Intrinsics.areEqual(this.current_timestamp_target_backward_ms, poll_history_status.current_timestamp_target_backward_ms) && Intrinsics.areEqual(this.oldest_timestamp_target_reached_ms, poll_history_status.oldest_timestamp_target_reached_ms) && Intrinsics.areEqual(this.oldest_event_id_reached, poll_history_status.oldest_event_id_reached) && Intrinsics.areEqual(this.most_recent_event_id_reached, poll_history_status.most_recent_event_id_reached) && this.is_end_of_polls_backward == poll_history_status.is_end_of_polls_backward;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Poll_history_status(room_id=");
        sb.append(this.room_id);
        sb.append(", current_timestamp_target_backward_ms=");
        sb.append(this.current_timestamp_target_backward_ms);
        sb.append(", oldest_timestamp_target_reached_ms=");
        sb.append(this.oldest_timestamp_target_reached_ms);
        sb.append(", oldest_event_id_reached=");
        sb.append(this.oldest_event_id_reached);
        sb.append(", most_recent_event_id_reached=");
        sb.append(this.most_recent_event_id_reached);
        sb.append(", is_end_of_polls_backward=");
        // append(long) writes the decimal value; null fields above print as the text null.
        return sb.append(this.is_end_of_polls_backward).append(")").toString();
    }
}
