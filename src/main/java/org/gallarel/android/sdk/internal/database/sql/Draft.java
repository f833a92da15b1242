/*
 * Immutable value class holding a draft's id, room, ordering value, content, mode and linked event
 * id. equals and hashCode both cover all six fields in the order id, room_id, draft_order,
 * content, draft_mode, linked_event_id. toString prints them in that same order.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Draft {
    public final String content;
    public final String draft_mode;
    public final long draft_order;
    public final long id;
    public final String linked_event_id;
    public final String room_id;

    /**
     * draft_order is the second argument, before room_id, although equals, hashCode and toString
     * place it third. Both id and draft_order are long, so passing them swapped still compiles.
     */
    public Draft(long id, long draft_order, String room_id, String content, String draft_mode, String linked_event_id) {
        this.id = id;
        this.room_id = room_id;
        this.draft_order = draft_order;
        this.content = content;
        this.draft_mode = draft_mode;
        this.linked_event_id = linked_event_id;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        int result = (this.room_id.hashCode() + (((int) ((id >>> 32) ^ id)) * 31)) * 31;
        long draftOrder = this.draft_order;
        // All four strings are dereferenced here, so none may be null. draft_order is folded like
        // id: order 7 adds 7 to the running total before the multiply by 31.
        return this.linked_event_id.hashCode() + (((result + ((int) ((draftOrder >>> 32) ^ draftOrder))) * 31 + this.content.hashCode()) * 31 + this.draft_mode.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Draft(id=").append(this.id).append(", room_id=").append(this.room_id);
        builder.append(", draft_order=").append(this.draft_order).append(", content=");
        builder.append(this.content).append(", draft_mode=").append(this.draft_mode).append(", linked_event_id=");
        return builder.append(this.linked_event_id).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Draft)) {
            return false;
        }
        Draft draft = (Draft) obj;
        // The id is compared first as the cheapest check; the strings then go through
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (this.id != draft.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.room_id, draft.room_id)) {
            return false;
        }
        if (this.draft_order != draft.draft_order) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, draft.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.draft_mode, draft.draft_mode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linked_event_id, draft.linked_event_id)) {
            return false;
        }
        return true;
    }
}
