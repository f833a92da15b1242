/*
 * Immutable value holder pairing an event id with a room id. Its equals, hashCode and toString
 * read both fields, so two instances with the same pair of ids compare equal and hash alike.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Event_annotations_summary {

    public final String event_id;

    public final String room_id;

    public Event_annotations_summary(String event_id, String room_id) {
        this.event_id = event_id;
        this.room_id = room_id;
    }

    @Override
    public final int hashCode() {
        // event_id is dereferenced directly, so hashCode throws on a null event_id, while a null
        // room_id adds 0. For example, event_id "a" (hash 97) with a null room_id gives 97 * 31 +
        // 0 = 3007.
        int hashCode = this.event_id.hashCode() * 31;
        String room_id = this.room_id;
        return hashCode + (room_id == null ? 0 : room_id.hashCode());
    }

    @Override
    public final String toString() {
        String event_id = this.event_id;
        return "Event_annotations_summary(event_id=" + event_id + ", room_id=" + this.room_id + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event_annotations_summary)) {
            return false;
        }
        Event_annotations_summary event_annotations_summary = (Event_annotations_summary) obj;
        if (!Intrinsics.areEqual(this.event_id, event_annotations_summary.event_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.room_id, event_annotations_summary.room_id)) {
            return false;
        }
        return true;
    }
}
