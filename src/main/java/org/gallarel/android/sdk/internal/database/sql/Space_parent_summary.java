/*
 * Holds one immutable row of space parent summary data as six public final fields, set once by the
 * constructor and never changed afterwards. equals, hashCode and toString work from the same six
 * fields in the same order, so rows compare and print by content rather than by identity, and
 * equal rows hash alike.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class Space_parent_summary {
    public final long id;

    public final String room_id;

    /**
     * canonical is a boxed Long, unlike id, so a row can carry null here; equals and hashCode both
     * accept null for it.
     */
    public final Long canonical;

    public final String parent_room_id;

    public final String parent_summary_room_id;

    public final String via_servers;

    /**
     * Constructs a new {@link Space_parent_summary}.
     */
    public Space_parent_summary(long id, String room_id, Long canonical,
            String parent_room_id, String parent_summary_room_id, String via_servers) {
        this.id = id;
        this.room_id = room_id;
        this.canonical = canonical;
        this.parent_room_id = parent_room_id;
        this.parent_summary_room_id = parent_summary_room_id;
        this.via_servers = via_servers;
    }

    @Override
    public final int hashCode() {
        int result = 0;

        // Folds the 64-bit id into an int by XORing its high half onto its low half, the same
        // value Long.hashCode gives; for example id 0x100000001 gives 0x100000000, whose low 32
        // bits are 0.
        result = 31 * result + (int) (this.id ^ (this.id >>> 32));
        // room_id and via_servers are dereferenced directly, so hashCode requires both to be
        // non-null; the other object fields contribute 0 when null.
        result = 31 * result + this.room_id.hashCode();
        result = 31 * result + (this.canonical == null ? 0 : this.canonical.hashCode());
        result = 31 * result + (this.parent_room_id == null ? 0 : this.parent_room_id.hashCode());
        result = 31 * result + (this.parent_summary_room_id == null ? 0 : this.parent_summary_room_id.hashCode());
        result = 31 * result + this.via_servers.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();

        result.append("Space_parent_summary(");
        result.append("id=" + this.id);
        result.append(", room_id=" + this.room_id);
        result.append(", canonical=" + this.canonical);
        result.append(", parent_room_id=" + this.parent_room_id);
        result.append(", parent_summary_room_id=" + this.parent_summary_room_id);
        result.append(", via_servers=" + this.via_servers);
        result.append(")");

        return result.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false; because the class is final,
        // no subclass can make equals asymmetric.
        if (!(o instanceof Space_parent_summary)) {
            return false;
        }

        Space_parent_summary other = (Space_parent_summary) o;
        return this.id == other.id
                && Objects.equals(this.room_id, other.room_id)
                && Objects.equals(this.canonical, other.canonical)
                && Objects.equals(this.parent_room_id, other.parent_room_id)
                && Objects.equals(this.parent_summary_room_id, other.parent_summary_room_id)
                && Objects.equals(this.via_servers, other.via_servers);
    }
}
