/*
 * Holds one immutable row of thread summary data for a room: string ids and sender details, two
 * nullable Long database ids, and four long values. The constructor copies all thirteen arguments
 * into public final fields without checks, and equals, hashCode and toString each walk those
 * fields in declaration order. equals and hashCode use the same field set, so instances can serve
 * as keys in hash-based collections as long as room_id is present.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class Thread_summary {
    public final long id;

    public final String room_id;

    public final String root_thread_event_id;

    /**
     * The root and latest event db ids are boxed Longs, so null is a possible value distinct from
     * 0; equals uses Objects.equals, so null matches only null.
     */
    public final Long root_thread_event_db_id;

    public final Long latest_thread_event_db_id;

    public final String root_thread_sender_name;

    public final String latest_thread_sender_name;

    public final String root_thread_sender_avatar;

    public final String latest_thread_sender_avatar;

    /**
     * These four values are primitive longs, so they always hold a number and equals compares them
     * with ==.
     */
    public final long root_thread_is_unique_display_name;

    public final long is_user_participating;

    public final long latest_thread_is_unique_display_name;

    public final long number_of_threads;

    /**
     * Constructs a new {@link Thread_summary}.
     */
    public Thread_summary(long id, String room_id, String root_thread_event_id,
            Long root_thread_event_db_id, Long latest_thread_event_db_id,
            String root_thread_sender_name, String latest_thread_sender_name,
            String root_thread_sender_avatar, String latest_thread_sender_avatar,
            long root_thread_is_unique_display_name, long is_user_participating,
            long latest_thread_is_unique_display_name, long number_of_threads) {
        // No validation happens here; null is accepted for every object parameter, including
        // room_id, which hashCode later dereferences.
        this.id = id;
        this.room_id = room_id;
        this.root_thread_event_id = root_thread_event_id;
        this.root_thread_event_db_id = root_thread_event_db_id;
        this.latest_thread_event_db_id = latest_thread_event_db_id;
        this.root_thread_sender_name = root_thread_sender_name;
        this.latest_thread_sender_name = latest_thread_sender_name;
        this.root_thread_sender_avatar = root_thread_sender_avatar;
        this.latest_thread_sender_avatar = latest_thread_sender_avatar;
        this.root_thread_is_unique_display_name = root_thread_is_unique_display_name;
        this.is_user_participating = is_user_participating;
        this.latest_thread_is_unique_display_name = latest_thread_is_unique_display_name;
        this.number_of_threads = number_of_threads;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running result by 31 and adds the next field's hash, so field
        // order matters: swapping the values of two fields generally changes the hash.
        int result = 0;

        result = 31 * result + (int) (this.id ^ (this.id >>> 32));
        // room_id is the only object field hashed without a null guard, so hashCode requires it to
        // be non-null.
        result = 31 * result + this.room_id.hashCode();
        // Nullable object fields contribute 0 when null, which keeps hashCode consistent with
        // Objects.equals treating two nulls as equal.
        result = 31 * result + (this.root_thread_event_id == null ? 0 : this.root_thread_event_id.hashCode());
        result = 31 * result + (this.root_thread_event_db_id == null ? 0 : this.root_thread_event_db_id.hashCode());
        result = 31 * result + (this.latest_thread_event_db_id == null ? 0 : this.latest_thread_event_db_id.hashCode());
        result = 31 * result + (this.root_thread_sender_name == null ? 0 : this.root_thread_sender_name.hashCode());
        result = 31 * result + (this.latest_thread_sender_name == null ? 0 : this.latest_thread_sender_name.hashCode());
        result = 31 * result + (this.root_thread_sender_avatar == null ? 0 : this.root_thread_sender_avatar.hashCode());
        result = 31 * result + (this.latest_thread_sender_avatar == null ? 0 : this.latest_thread_sender_avatar.hashCode());
        // Each long folds its high 32 bits onto its low 32 bits; a value of 1 contributes 1, while
        // a value of 0x100000001 contributes 0.
        result = 31 * result + (int) (this.root_thread_is_unique_display_name ^ (this.root_thread_is_unique_display_name >>> 32));
        result = 31 * result + (int) (this.is_user_participating ^ (this.is_user_participating >>> 32));
        result = 31 * result + (int) (this.latest_thread_is_unique_display_name ^ (this.latest_thread_is_unique_display_name >>> 32));
        result = 31 * result + (int) (this.number_of_threads ^ (this.number_of_threads >>> 32));

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();

        // Fields are listed as name=value in declaration order; a null field prints as the text
        // null through string concatenation.
        result.append("Thread_summary(");
        result.append("id=" + this.id);
        result.append(", room_id=" + this.room_id);
        result.append(", root_thread_event_id=" + this.root_thread_event_id);
        result.append(", root_thread_event_db_id=" + this.root_thread_event_db_id);
        result.append(", latest_thread_event_db_id=" + this.latest_thread_event_db_id);
        result.append(", root_thread_sender_name=" + this.root_thread_sender_name);
        result.append(", latest_thread_sender_name=" + this.latest_thread_sender_name);
        result.append(", root_thread_sender_avatar=" + this.root_thread_sender_avatar);
        result.append(", latest_thread_sender_avatar=" + this.latest_thread_sender_avatar);
        result.append(", root_thread_is_unique_display_name=" + this.root_thread_is_unique_display_name);
        result.append(", is_user_participating=" + this.is_user_participating);
        result.append(", latest_thread_is_unique_display_name=" + this.latest_thread_is_unique_display_name);
        result.append(", number_of_threads=" + this.number_of_threads);
        result.append(")");

        return result.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof Thread_summary)) {
            return false;
        }

        Thread_summary other = (Thread_summary) o;
        // Primitive fields are compared with == and object fields with Objects.equals, so nulls
        // equal only nulls; the && chain stops at the first mismatch.
        return this.id == other.id
                && Objects.equals(this.room_id, other.room_id)
                && Objects.equals(this.root_thread_event_id, other.root_thread_event_id)
                && Objects.equals(this.root_thread_event_db_id, other.root_thread_event_db_id)
                && Objects.equals(this.latest_thread_event_db_id, other.latest_thread_event_db_id)
                && Objects.equals(this.root_thread_sender_name, other.root_thread_sender_name)
                && Objects.equals(this.latest_thread_sender_name, other.latest_thread_sender_name)
                && Objects.equals(this.root_thread_sender_avatar, other.root_thread_sender_avatar)
                && Objects.equals(this.latest_thread_sender_avatar, other.latest_thread_sender_avatar)
                && this.root_thread_is_unique_display_name == other.root_thread_is_unique_display_name
                && this.is_user_participating == other.is_user_participating
                && this.latest_thread_is_unique_display_name == other.latest_thread_is_unique_display_name
                && this.number_of_threads == other.number_of_threads;
    }
}
