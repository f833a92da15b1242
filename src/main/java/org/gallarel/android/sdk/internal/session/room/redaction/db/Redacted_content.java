/*
 * Holds one row of the redacted_content table as an immutable value with equality, hashing and a
 * string form over all nine columns. It stores the same data as PreservedContent, but source is a
 * raw long matching the INTEGER column, and evict_after is added as a nullable column. event_id,
 * room_id and content map to NOT NULL columns; the remaining reference columns may be null. The
 * constructor does no null checks, so the non-null columns rely on the table's constraints.
 */
package org.gallarel.android.sdk.internal.session.room.redaction.db;

import kotlin.jvm.internal.Intrinsics;

// Row of the redacted_content table: preserved originals of redacted events.
public final class Redacted_content {
    /**
     * Primary key of the table, so at most one row exists per event.
     */
    public final String event_id;

    /**
     * Indexed in the schema, so lookups by room do not scan every row.
     */
    public final String room_id;

    public final String content;

    // The event's type BEFORE redaction, and decrypted for E2EE rooms. Needed to rebuild a renderable
    // event: a redacted encrypted event keeps type m.room.encrypted, which routes it to the
    // undecryptable renderer no matter what content is restored.
    public final String clear_type;

    public final String sender;

    public final Long origin_server_ts;

    /**
     * Stored as an INTEGER that defaults to 0 in the table; no mapping to PreservationSource
     * happens here.
     */
    public final long source;

    public final long fetched_at;

    /**
     * Null when the column is empty; the value is taken as it comes, with no range checks.
     */
    public final Long evict_after;

    public Redacted_content(String event_id, String room_id, String content, String clear_type, String sender, Long origin_server_ts, long source, long fetched_at, Long evict_after)
    {
        // Values are assigned unchecked; a null in event_id, room_id or content goes through here
        // and only fails later in hashCode.
        this.event_id = event_id;
        this.room_id = room_id;
        this.content = content;
        this.clear_type = clear_type;
        this.sender = sender;
        this.origin_server_ts = origin_server_ts;
        this.source = source;
        this.fetched_at = fetched_at;
        this.evict_after = evict_after;
    }

    @Override
    public int hashCode() {
        // event_id, room_id and content are hashed without null checks, matching their NOT NULL
        // columns; each nullable column adds 0 when null.
        int result = event_id.hashCode();
        result = result * 31 + room_id.hashCode();
        result = result * 31 + content.hashCode();
        result = result * 31 + (clear_type == null ? 0 : clear_type.hashCode());
        result = result * 31 + (sender == null ? 0 : sender.hashCode());
        result = result * 31 + (origin_server_ts == null ? 0 : origin_server_ts.hashCode());
        result = result * 31 + Long.hashCode(source);
        result = result * 31 + Long.hashCode(fetched_at);
        result = result * 31 + (evict_after == null ? 0 : evict_after.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Redacted_content(");
        sb.append("event_id=");
        sb.append(event_id);
        sb.append(", ");
        sb.append("room_id=");
        sb.append(room_id);
        sb.append(", ");
        sb.append("content=");
        sb.append(content);
        sb.append(", ");
        sb.append("clear_type=");
        sb.append(clear_type);
        sb.append(", ");
        sb.append("sender=");
        sb.append(sender);
        sb.append(", ");
        sb.append("origin_server_ts=");
        sb.append(origin_server_ts);
        sb.append(", ");
        sb.append("source=");
        sb.append(source);
        sb.append(", ");
        sb.append("fetched_at=");
        sb.append(fetched_at);
        sb.append(", ");
        sb.append("evict_after=");
        sb.append(evict_after);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Redacted_content)) {
            return false;
        }
        Redacted_content that = (Redacted_content) other;
        // The comparison runs in stages and returns false at the first column that differs;
        // null-aware equality handles the nullable columns.
        if (!Intrinsics.areEqual(this.event_id, that.event_id) || !Intrinsics.areEqual(this.room_id, that.room_id) || !Intrinsics.areEqual(this.content, that.content) || !Intrinsics.areEqual(this.clear_type, that.clear_type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sender, that.sender)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.origin_server_ts, that.origin_server_ts)) {
            return false;
        }
        // source and fetched_at are compared as primitives, and evict_after is compared
        // null-aware.
        return this.source == that.source && this.fetched_at == that.fetched_at && Intrinsics.areEqual(this.evict_after, that.evict_after);
    }
}
