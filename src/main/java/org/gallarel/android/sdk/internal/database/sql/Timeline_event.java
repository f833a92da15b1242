/*
 * Holds one immutable timeline event row: two numeric ids, event and room id strings, a timestamp,
 * nullable chunk and root event ids, sender display details and two long values. All twelve fields
 * are public final and set only by the constructor. equals, hashCode and toString are computed
 * from the full field set, so two rows with the same content are interchangeable in sets and maps.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class Timeline_event {
    public final long id;

    /**
     * local_id is a separate long from id; both take part in equals and hashCode, so rows that
     * share one but differ in the other are unequal.
     */
    public final long local_id;

    public final String event_id;

    public final String room_id;

    /**
     * chunk_id and root_event_db_id are boxed and may be null, unlike ts, which is always present
     * as a primitive long.
     */
    public final Long chunk_id;

    public final long ts;

    public final Long root_event_db_id;

    public final String sender_name;

    public final long is_unique_display_name;

    public final String sender_avatar;

    public final String sender_membership_event_id;

    public final long owned_by_thread_chunk;

    /**
     * Constructs a new {@link Timeline_event}.
     */
    public Timeline_event(long id, long local_id, String event_id, String room_id,
            Long chunk_id, long ts, Long root_event_db_id, String sender_name,
            long is_unique_display_name, String sender_avatar, String sender_membership_event_id,
            long owned_by_thread_chunk) {
        // Arguments are stored as given; nothing here checks that event_id and room_id are
        // non-null, though hashCode relies on it.
        this.id = id;
        this.local_id = local_id;
        this.event_id = event_id;
        this.room_id = room_id;
        this.chunk_id = chunk_id;
        this.ts = ts;
        this.root_event_db_id = root_event_db_id;
        this.sender_name = sender_name;
        this.is_unique_display_name = is_unique_display_name;
        this.sender_avatar = sender_avatar;
        this.sender_membership_event_id = sender_membership_event_id;
        this.owned_by_thread_chunk = owned_by_thread_chunk;
    }

    @Override
    public final int hashCode() {
        int result = 0;

        result = 31 * result + (int) (this.id ^ (this.id >>> 32));
        result = 31 * result + (int) (this.local_id ^ (this.local_id >>> 32));
        // event_id and room_id are dereferenced directly, so hashCode requires both to be
        // non-null; the remaining object fields hash null to 0.
        result = 31 * result + this.event_id.hashCode();
        result = 31 * result + this.room_id.hashCode();
        result = 31 * result + (this.chunk_id == null ? 0 : this.chunk_id.hashCode());
        // ts folds like the other longs: a ts of 1000 contributes 1000, since its high 32 bits are
        // all zero.
        result = 31 * result + (int) (this.ts ^ (this.ts >>> 32));
        result = 31 * result + (this.root_event_db_id == null ? 0 : this.root_event_db_id.hashCode());
        result = 31 * result + (this.sender_name == null ? 0 : this.sender_name.hashCode());
        result = 31 * result + (int) (this.is_unique_display_name ^ (this.is_unique_display_name >>> 32));
        result = 31 * result + (this.sender_avatar == null ? 0 : this.sender_avatar.hashCode());
        result = 31 * result + (this.sender_membership_event_id == null ? 0 : this.sender_membership_event_id.hashCode());
        result = 31 * result + (int) (this.owned_by_thread_chunk ^ (this.owned_by_thread_chunk >>> 32));

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();

        result.append("Timeline_event(");
        result.append("id=" + this.id);
        result.append(", local_id=" + this.local_id);
        result.append(", event_id=" + this.event_id);
        result.append(", room_id=" + this.room_id);
        result.append(", chunk_id=" + this.chunk_id);
        result.append(", ts=" + this.ts);
        result.append(", root_event_db_id=" + this.root_event_db_id);
        result.append(", sender_name=" + this.sender_name);
        result.append(", is_unique_display_name=" + this.is_unique_display_name);
        result.append(", sender_avatar=" + this.sender_avatar);
        result.append(", sender_membership_event_id=" + this.sender_membership_event_id);
        result.append(", owned_by_thread_chunk=" + this.owned_by_thread_chunk);
        result.append(")");

        return result.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof Timeline_event)) {
            return false;
        }

        Timeline_event other = (Timeline_event) o;
        // Comparison follows declaration order, with the primitive checks on id and local_id
        // first, so rows whose ids differ return false before any string is compared.
        return this.id == other.id
                && this.local_id == other.local_id
                && Objects.equals(this.event_id, other.event_id)
                && Objects.equals(this.room_id, other.room_id)
                && Objects.equals(this.chunk_id, other.chunk_id)
                && this.ts == other.ts
                && Objects.equals(this.root_event_db_id, other.root_event_db_id)
                && Objects.equals(this.sender_name, other.sender_name)
                && this.is_unique_display_name == other.is_unique_display_name
                && Objects.equals(this.sender_avatar, other.sender_avatar)
                && Objects.equals(this.sender_membership_event_id, other.sender_membership_event_id)
                && this.owned_by_thread_chunk == other.owned_by_thread_chunk;
    }
}
