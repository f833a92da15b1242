/*
 * Immutable triple of a room id, a direct user id and a membership string, with equals, hashCode
 * and toString over all three.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class SelectDirectRooms {
    public final String room_id;

    public final String direct_user_id;

    public final String membership_str;

    public SelectDirectRooms(String room_id, String direct_user_id, String membership_str) {
        this.room_id = room_id;
        this.direct_user_id = direct_user_id;
        this.membership_str = membership_str;
    }

    @Override
    public final String toString() {
        return "SelectDirectRooms(room_id=" + room_id + ", direct_user_id=" + direct_user_id + ", membership_str=" + membership_str + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof SelectDirectRooms)) return false;
        SelectDirectRooms o = (SelectDirectRooms) other;
        if (!Objects.equals(room_id, o.room_id)) return false;
        if (!Objects.equals(direct_user_id, o.direct_user_id)) return false;
        if (!Objects.equals(membership_str, o.membership_str)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // room_id and membership_str are hashed without a null check, so they must be non-null for
        // hashCode to work. direct_user_id may be null and then adds 0, and equals accepts null in
        // every field.
        int result = (room_id.hashCode());
        result = 31 * result + (direct_user_id != null ? direct_user_id.hashCode() : 0);
        result = 31 * result + membership_str.hashCode();
        return result;
    }
}
