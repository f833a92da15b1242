/*
 * Holds one immutable record of five long and four string values, with value-based equals,
 * hashCode and toString. hashCode dereferences all four strings (annotation_event_id,
 * reaction_key, source_events and source_local_echo) without null checks, so each must be non-null
 * for the object to be hashed. The constructor takes its arguments in a different order from the
 * field declarations, while equals, hashCode and toString follow field order.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Reaction_aggregated_summary {
    public final long id;
    public final String annotation_event_id;
    public final long reaction_order;
    public final String reaction_key;
    public final long reaction_count;
    public final long added_by_me;
    public final long first_timestamp;
    public final String source_events;
    public final String source_local_echo;

    /**
     * Parameter order is id, reaction_order, reaction_count, annotation_event_id, added_by_me,
     * first_timestamp, reaction_key, source_events, source_local_echo. Because reaction_order and
     * reaction_count are adjacent longs, as are added_by_me and first_timestamp, swapping either
     * pair compiles but stores each value in the other field.
     */
    public Reaction_aggregated_summary(
            long id,
            long reaction_order,
            long reaction_count,
            String annotation_event_id,
            long added_by_me,
            long first_timestamp,
            String reaction_key,
            String source_events,
            String source_local_echo) {
        this.id = id;
        this.annotation_event_id = annotation_event_id;
        this.reaction_order = reaction_order;
        this.reaction_key = reaction_key;
        this.reaction_count = reaction_count;
        this.added_by_me = added_by_me;
        this.first_timestamp = first_timestamp;
        this.source_events = source_events;
        this.source_local_echo = source_local_echo;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(id);
        result = 31 * result + annotation_event_id.hashCode();
        result = 31 * result + Long.hashCode(reaction_order);
        result = 31 * result + reaction_key.hashCode();
        result = 31 * result + Long.hashCode(reaction_count);
        result = 31 * result + Long.hashCode(added_by_me);
        // Long.hashCode keeps the high 32 bits in play: 4294967296 (2^32) hashes to 1, not 0, so
        // values that differ only above bit 31 still spread.
        result = 31 * result + Long.hashCode(first_timestamp);
        result = 31 * result + source_events.hashCode();
        result = 31 * result + source_local_echo.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Fields are listed in declaration order, not constructor order, so annotation_event_id
        // appears second even though it is the fourth constructor argument.
        stringBuilder.append("Reaction_aggregated_summary(id=");
        stringBuilder.append(id);
        stringBuilder.append(", annotation_event_id=");
        stringBuilder.append(annotation_event_id);
        stringBuilder.append(", reaction_order=");
        stringBuilder.append(reaction_order);
        stringBuilder.append(", reaction_key=");
        stringBuilder.append(reaction_key);
        stringBuilder.append(", reaction_count=");
        stringBuilder.append(reaction_count);
        stringBuilder.append(", added_by_me=");
        stringBuilder.append(added_by_me);
        stringBuilder.append(", first_timestamp=");
        stringBuilder.append(first_timestamp);
        stringBuilder.append(", source_events=");
        stringBuilder.append(source_events);
        stringBuilder.append(", source_local_echo=");
        stringBuilder.append(source_local_echo);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Reaction_aggregated_summary)) return false;
        Reaction_aggregated_summary reaction_aggregated_summary = (Reaction_aggregated_summary) other;
        if (this.id != reaction_aggregated_summary.id) return false;
        if (!Intrinsics.areEqual(this.annotation_event_id, reaction_aggregated_summary.annotation_event_id)) return false;
        if (this.reaction_order != reaction_aggregated_summary.reaction_order) return false;
        if (!Intrinsics.areEqual(this.reaction_key, reaction_aggregated_summary.reaction_key)) return false;
        // reaction_count and added_by_me are compared as exact longs, so two summaries with the
        // same key but counts 2 and 3 are unequal.
        if (this.reaction_count != reaction_aggregated_summary.reaction_count) return false;
        if (this.added_by_me != reaction_aggregated_summary.added_by_me) return false;
        if (this.first_timestamp != reaction_aggregated_summary.first_timestamp) return false;
        if (!Intrinsics.areEqual(this.source_events, reaction_aggregated_summary.source_events)) return false;
        if (!Intrinsics.areEqual(this.source_local_echo, reaction_aggregated_summary.source_local_echo)) return false;
        return true;
    }
}
