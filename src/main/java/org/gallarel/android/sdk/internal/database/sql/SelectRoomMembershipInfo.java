/*
 * Pairs a room id and a membership string with a list of other member ids, compared and hashed by
 * value.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class SelectRoomMembershipInfo {
    public final String room_id;
    public final String membership_str;
    public final java.util.ArrayList<String> other_member_ids;

    public SelectRoomMembershipInfo(String room_id, String membership_str, java.util.ArrayList<String> other_member_ids) {
        this.room_id = room_id;
        this.membership_str = membership_str;
        this.other_member_ids = other_member_ids;
    }

    public String toString() {
        return "SelectRoomMembershipInfo(room_id=" + this.room_id + ", membership_str=" + this.membership_str + ", other_member_ids=" + this.other_member_ids + ")";
    }

    public int hashCode() {
        // Objects.hashCode maps a null list to 0, but room_id and membership_str are dereferenced
        // and must be non-null. The list's hash depends on its elements, so changing the list's
        // contents changes this hash.
        return (this.room_id.hashCode() * 31 + this.membership_str.hashCode()) * 31 + java.util.Objects.hashCode(this.other_member_ids);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectRoomMembershipInfo)) {
            return false;
        }
        
        SelectRoomMembershipInfo other = (SelectRoomMembershipInfo) obj;
        // List equality is element by element and order matters: [a, b] and [b, a] make unequal
        // instances.
        return Intrinsics.areEqual(this.room_id, other.room_id) && Intrinsics.areEqual(this.membership_str, other.membership_str) && Intrinsics.areEqual(this.other_member_ids, other.other_member_ids);
    }
}
