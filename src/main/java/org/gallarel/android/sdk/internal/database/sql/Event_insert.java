/*
 * Immutable record of a long id, an event id, an event type, a numeric can_be_processed value and
 * an insert type string. It has a field-by-field equals, a matching hashCode and a readable
 * toString.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Event_insert {

    public final long id;
    public final String insert_type_str;
    public final String event_id;
    public final String event_type;
    public final long can_be_processed;

    /**
     * hashCode, equals and toString follow this parameter order, not the field declaration order:
     * id, event_id, event_type, can_be_processed, insert_type_str.
     */
    public Event_insert(long id, String event_id, String event_type, long can_be_processed, String insert_type_str) {
        this.id = id;
        this.event_id = event_id;
        this.event_type = event_type;
        this.can_be_processed = can_be_processed;
        this.insert_type_str = insert_type_str;
    }

    @Override
    public final int hashCode() {
        // The leading 0 * 31 is zero, so the chain effectively starts from Long.hashCode(id). All
        // three String fields are dereferenced without a null check, so hashCode needs them
        // non-null, while equals tolerates nulls through Intrinsics.areEqual.
        return (((((((((0 * 31) + Long.hashCode(this.id)) * 31) + this.event_id.hashCode()) * 31) + this.event_type.hashCode()) * 31) + Long.hashCode(this.can_be_processed)) * 31) + this.insert_type_str.hashCode();
    }

    @Override
    public final String toString() {
        long id = this.id;
        String event_id = this.event_id;
        String event_type = this.event_type;
        long can_be_processed = this.can_be_processed;
        String insert_type_str = this.insert_type_str;
        return "Event_insert(id=" + id + ", event_id=" + event_id + ", event_type=" + event_type + ", can_be_processed=" + can_be_processed + ", insert_type_str=" + insert_type_str + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event_insert)) {
            return false;
        }
        Event_insert event_insert = (Event_insert) obj;
        // The primitive id and can_be_processed are compared with exact != checks, and the Strings
        // go through null-tolerant Intrinsics.areEqual.
        if (this.id != event_insert.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event_id, event_insert.event_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.event_type, event_insert.event_type)) {
            return false;
        }
        if (this.can_be_processed != event_insert.can_be_processed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.insert_type_str, event_insert.insert_type_str)) {
            return false;
        }
        return true;
    }
}
