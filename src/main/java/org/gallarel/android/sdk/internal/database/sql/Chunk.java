/*
 * Immutable value class holding a chunk's id, room, two optional pagination tokens, several
 * long-valued flags and an optional thread root id. equals, hashCode and toString all walk the
 * fields in constructor order, not declaration order. equals and hashCode use the same eight
 * fields, so equal chunks always share a hash.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Chunk {
    public final long id;
    public final long is_last_backward;
    public final long is_last_forward;
    public final long is_last_forward_thread;
    public final String next_token;
    public final String prev_token;
    public final String room_id;
    public final String root_thread_event_id;

    /**
     * Arguments are stored unchanged with no checks. room_id must be non-null because hashCode
     * dereferences it. prev_token, next_token and root_thread_event_id may be null.
     */
    public Chunk(long id, String room_id, String prev_token, String next_token, long is_last_forward, long is_last_backward, String root_thread_event_id, long is_last_forward_thread) {
        this.id = id;
        this.room_id = room_id;
        this.prev_token = prev_token;
        this.next_token = next_token;
        this.is_last_forward = is_last_forward;
        this.is_last_backward = is_last_backward;
        this.root_thread_event_id = root_thread_event_id;
        this.is_last_forward_thread = is_last_forward_thread;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // A 31-multiplier chain seeded with the folded id: id 2 contributes 62 before room_id's
        // hash is added. Each later step multiplies the running total by 31, and int overflow
        // wraps silently.
        int result = (this.room_id.hashCode() + (((int) ((id >>> 32) ^ id)) * 31)) * 31;
        String prevToken = this.prev_token;
        // A null token adds 0 to the hash, matching equals, where Intrinsics.areEqual treats two
        // nulls as equal.
        result = (result + (prevToken == null ? 0 : prevToken.hashCode())) * 31;
        String nextToken = this.next_token;
        result = (result + (nextToken == null ? 0 : nextToken.hashCode())) * 31;
        long isLastForward = this.is_last_forward;
        long isLastBackward = this.is_last_backward;
        String rootThreadEventId = this.root_thread_event_id;
        result = (((((result + ((int) ((isLastForward >>> 32) ^ isLastForward))) * 31) + ((int) ((isLastBackward >>> 32) ^ isLastBackward))) * 31) + (rootThreadEventId == null ? 0 : rootThreadEventId.hashCode())) * 31;
        long isLastForwardThread = this.is_last_forward_thread;
        return result + ((int) ((isLastForwardThread >>> 32) ^ isLastForwardThread));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Chunk(id=").append(this.id).append(", room_id=").append(this.room_id);
        // Null tokens are appended as the text null, so a missing token and the literal string
        // "null" print the same.
        builder.append(", prev_token=").append(this.prev_token).append(", next_token=").append(this.next_token);
        builder.append(", is_last_forward=").append(this.is_last_forward).append(", is_last_backward=");
        builder.append(this.is_last_backward).append(", root_thread_event_id=").append(this.root_thread_event_id);
        return builder.append(", is_last_forward_thread=").append(this.is_last_forward_thread).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Chunk)) {
            return false;
        }
        Chunk chunk = (Chunk) obj;
        // The cheap long comparison comes first, so strings are compared only when the ids match.
        // Intrinsics.areEqual returns true for two nulls before it ever calls equals.
        if (this.id != chunk.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.room_id, chunk.room_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prev_token, chunk.prev_token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.next_token, chunk.next_token)) {
            return false;
        }
        if (this.is_last_forward != chunk.is_last_forward) {
            return false;
        }
        if (this.is_last_backward != chunk.is_last_backward) {
            return false;
        }
        if (!Intrinsics.areEqual(this.root_thread_event_id, chunk.root_thread_event_id)) {
            return false;
        }
        if (this.is_last_forward_thread != chunk.is_last_forward_thread) {
            return false;
        }
        return true;
    }
}
