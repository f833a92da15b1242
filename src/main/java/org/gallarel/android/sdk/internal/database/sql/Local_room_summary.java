/*
 * Immutable five-field value with field-by-field equals, hashCode and toString, all visiting the
 * fields in declaration order. room_id and state_str are dereferenced by hashCode and so must be
 * non-null. The other three strings may be null and count as 0 in the hash.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Local_room_summary {

    public final String room_id;

    public final String room_summary_room_id;

    public final String replacement_room_id;

    public final String state_str;

    public final String create_room_params_str;

    public Local_room_summary(String room_id, String room_summary_room_id, String replacement_room_id, String state_str, String create_room_params_str) {
        this.room_id = room_id;
        this.room_summary_room_id = room_summary_room_id;
        this.replacement_room_id = replacement_room_id;
        this.state_str = state_str;
        this.create_room_params_str = create_room_params_str;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.room_id.hashCode() * 31;
        String roomSummaryRoomId = this.room_summary_room_id;
        int hashCode2 = (hashCode + (roomSummaryRoomId == null ? 0 : roomSummaryRoomId.hashCode())) * 31;
        String replacementRoomId = this.replacement_room_id;
        // Adds replacement_room_id (0 when null), then multiplies and adds state_str, which has no
        // null check, all in one expression. The result equals the usual previous * 31 + hash for
        // each field.
        int m = ((hashCode2 + (replacementRoomId == null ? 0 : replacementRoomId.hashCode())) * 31 + this.state_str.hashCode()) * 31;
        String createRoomParamsStr = this.create_room_params_str;
        return m + (createRoomParamsStr != null ? createRoomParamsStr.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Local_room_summary(room_id=");
        sb.append(this.room_id);
        sb.append(", room_summary_room_id=");
        sb.append(this.room_summary_room_id);
        sb.append(", replacement_room_id=");
        sb.append(this.replacement_room_id);
        sb.append(", state_str=");
        sb.append(this.state_str);
        sb.append(", create_room_params_str=");
        // StringBuilder appends the text null for a null field, so toString never fails on the
        // nullable fields.
        return sb.append(this.create_room_params_str).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Local_room_summary)) {
            return false;
        }
        Local_room_summary local_room_summary = (Local_room_summary) obj;
        // Compares all five fields null-safely through Intrinsics.areEqual and stops at the first
        // mismatch. The instanceof check above already returns false for a null argument.
        return Intrinsics.areEqual(this.room_id, local_room_summary.room_id) && Intrinsics.areEqual(this.room_summary_room_id, local_room_summary.room_summary_room_id) && Intrinsics.areEqual(this.replacement_room_id, local_room_summary.replacement_room_id) && Intrinsics.areEqual(this.state_str, local_room_summary.state_str) && Intrinsics.areEqual(this.create_room_params_str, local_room_summary.create_room_params_str);
    }
}
