/*
 * Carries one event id paired with a state string as an immutable value. equals, hashCode and
 * toString are all defined over those two fields.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAnnotationStateInRoom {
    public final String event_id;
    public final String state;

    /**
     * Stores both arguments as given, with no validation.
     */
    public SelectAnnotationStateInRoom(String event_id, String state) {
        this.event_id = event_id;
        this.state = state;
    }

    @Override
    public String toString() {
        return "SelectAnnotationStateInRoom(event_id=" + event_id + ", state=" + state + ")";
    }

    /**
     * Two instances are equal only when both event_id and state match, with null matching null
     * through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectAnnotationStateInRoom)) return false;
        SelectAnnotationStateInRoom other = (SelectAnnotationStateInRoom) o;
        if (!Intrinsics.areEqual(event_id, other.event_id)) return false;
        if (!Intrinsics.areEqual(state, other.state)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 31 * hash(event_id) + hash(state); both fields must be non-null here, or
        // NullPointerException is thrown.
        int result = event_id.hashCode();
        result = 31 * result + state.hashCode();
        return result;
    }
}
