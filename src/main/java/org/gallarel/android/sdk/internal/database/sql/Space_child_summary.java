/*
 * Holds one child entry of a space as eight immutable fields: a numeric id, the parent space's
 * room id, ordering text, two nullable Long flags, two nullable room ids and a via_servers string.
 * Instances compare, hash and print by all eight values in declaration order. Nulls are allowed
 * only in the five fields that the hash guards.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Space_child_summary {
    public final long id;
    public final String space_room_id;
    public final String child_order;
    /**
     * auto_join and suggested are boxed Long, so null is a separate state from any number.
     */
    public final Long auto_join;
    public final Long suggested;
    public final String child_room_id;
    public final String child_summary_room_id;
    public final String via_servers;

    public Space_child_summary(long id, String space_room_id, String child_order, Long auto_join, Long suggested, String child_room_id, String child_summary_room_id, String via_servers) {
        this.id = id;
        this.space_room_id = space_room_id;
        this.child_order = child_order;
        this.auto_join = auto_join;
        this.suggested = suggested;
        this.child_room_id = child_room_id;
        this.child_summary_room_id = child_summary_room_id;
        this.via_servers = via_servers;
    }

    public String toString() {
        return "Space_child_summary(id=" + this.id + ", space_room_id=" + this.space_room_id + ", child_order=" + this.child_order + ", auto_join=" + this.auto_join + ", suggested=" + this.suggested + ", child_room_id=" + this.child_room_id + ", child_summary_room_id=" + this.child_summary_room_id + ", via_servers=" + this.via_servers + ")";
    }

    public int hashCode() {
        // space_room_id and via_servers are dereferenced without a null check and must be
        // non-null. The other five object fields add 0 when null, and the long id goes through
        // Long.hashCode.
        return ((((((Long.hashCode(this.id) * 31 + this.space_room_id.hashCode()) * 31 + (this.child_order == null ? 0 : this.child_order.hashCode())) * 31 + (this.auto_join == null ? 0 : this.auto_join.hashCode())) * 31 + (this.suggested == null ? 0 : this.suggested.hashCode())) * 31 + (this.child_room_id == null ? 0 : this.child_room_id.hashCode())) * 31 + (this.child_summary_room_id != null ? this.child_summary_room_id.hashCode() : 0)) * 31 + this.via_servers.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Space_child_summary)) {
            return false;
        }
        
        Space_child_summary other = (Space_child_summary) obj;
        // Boxed Longs are compared through equals inside Intrinsics.areEqual, not by reference, so
        // two separately boxed 1000L values still match.
        return this.id == other.id &&
            Intrinsics.areEqual(this.space_room_id, other.space_room_id) &&
            Intrinsics.areEqual(this.child_order, other.child_order) &&
            Intrinsics.areEqual(this.auto_join, other.auto_join) &&
            Intrinsics.areEqual(this.suggested, other.suggested) &&
            Intrinsics.areEqual(this.child_room_id, other.child_room_id) &&
            Intrinsics.areEqual(this.child_summary_room_id, other.child_summary_room_id) &&
            Intrinsics.areEqual(this.via_servers, other.via_servers);
    }
}
