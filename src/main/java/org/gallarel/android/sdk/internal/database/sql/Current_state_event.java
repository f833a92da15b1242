/*
 * Immutable value class holding a room id, type and state key that point at an event id, plus an
 * optional root event id. Equality and hashing both cover all five strings, so two instances with
 * the same room, type and state key but a different event_id are distinct. toString lists the
 * fields in constructor order.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Current_state_event {
    public final String event_id;
    public final String root_event_id;
    public final String room_id;
    public final String state_key;
    public final String type;

    public Current_state_event(String room_id, String type, String state_key, String event_id, String root_event_id) {
        this.room_id = room_id;
        this.type = type;
        this.state_key = state_key;
        this.event_id = event_id;
        this.root_event_id = root_event_id;
    }

    @Override
    public final int hashCode() {
        // room_id, type, state_key and event_id are hashed without null checks and must be
        // non-null; only root_event_id may be null, and then it adds 0. With no numeric id, the
        // chain starts directly from room_id's hash.
        int result = (((this.room_id.hashCode() * 31 + this.type.hashCode()) * 31 + this.state_key.hashCode()) * 31 + this.event_id.hashCode()) * 31;
        String rootEventId = this.root_event_id;
        return result + (rootEventId == null ? 0 : rootEventId.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Current_state_event(room_id=").append(this.room_id).append(", type=").append(this.type).append(", state_key=");
        builder.append(this.state_key).append(", event_id=").append(this.event_id).append(", root_event_id=");
        return builder.append(this.root_event_id).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // The same object skips straight to the final true, and an object of another type returns
        // false from the else branch. Otherwise each field is compared in constructor order, and
        // the first mismatch returns false.
        if (this != obj) {
            if (obj instanceof Current_state_event) {
                Current_state_event current_state_event = (Current_state_event) obj;
                if (!Intrinsics.areEqual(this.room_id, current_state_event.room_id)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.type, current_state_event.type)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.state_key, current_state_event.state_key)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.event_id, current_state_event.event_id)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.root_event_id, current_state_event.root_event_id)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
