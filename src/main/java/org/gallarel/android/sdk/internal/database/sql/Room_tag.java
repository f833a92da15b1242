/*
 * Holds one room tag as an immutable triple: room id, tag name and an optional order. equals and
 * hashCode both cover all three fields, so instances behave as value keys. toString prints each
 * field by name.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Room_tag {
    public final String room_id;
    public final String tag_name;
    /**
     * Boxed Double, so it may be null when no order is set; hashCode then adds 0.
     */
    public final Double tag_order;

    public Room_tag(String room_id, String tag_name, Double tag_order) {
        this.room_id = room_id;
        this.tag_name = tag_name;
        this.tag_order = tag_order;
    }

    @Override
    public int hashCode() {
        // Computes (31 * hash(room_id) + hash(tag_name)) * 31 + hash(tag_order). room_id and
        // tag_name are dereferenced directly, so both must be non-null.
        int result = room_id.hashCode();
        result = 31 * result + tag_name.hashCode();
        result = 31 * result + (tag_order != null ? tag_order.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Room_tag(room_id=" + room_id + ", tag_name=" + tag_name + ", tag_order=" + tag_order + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Room_tag)) return false;
        Room_tag other = (Room_tag) o;
        if (!Intrinsics.areEqual(room_id, other.room_id)) return false;
        if (!Intrinsics.areEqual(tag_name, other.tag_name)) return false;
        // areEqual on boxed Doubles uses Double.equals, which compares bit patterns: NaN equals
        // NaN, but 0.0 and -0.0 are unequal.
        if (!Intrinsics.areEqual((Object) tag_order, other.tag_order)) return false;
        return true;
    }
}
