/*
 * Immutable pair of an annotation event id and a source_events string, with equals, hashCode and
 * toString that compare, hash and print both values.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class SelectPollResponsesBySourceEventLike {
    public final String annotation_event_id;

    public final String source_events;

    public SelectPollResponsesBySourceEventLike(String annotation_event_id, String source_events) {
        this.annotation_event_id = annotation_event_id;
        this.source_events = source_events;
    }

    @Override
    public final String toString() {
        return "SelectPollResponsesBySourceEventLike(annotation_event_id=" + annotation_event_id + ", source_events=" + source_events + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof SelectPollResponsesBySourceEventLike)) return false;
        SelectPollResponsesBySourceEventLike o = (SelectPollResponsesBySourceEventLike) other;
        if (!Objects.equals(annotation_event_id, o.annotation_event_id)) return false;
        if (!Objects.equals(source_events, o.source_events)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced without a null check, so hashCode throws
        // NullPointerException if either is null. equals and toString accept null.
        int result = (annotation_event_id.hashCode());
        result = 31 * result + source_events.hashCode();
        return result;
    }
}
