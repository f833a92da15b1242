/*
 * Wraps one nullable chunk_id so it can be compared, hashed and printed as an immutable value.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class SelectMainChunkIdIncludingEvent {
    public final Long chunk_id;

    public SelectMainChunkIdIncludingEvent(Long chunk_id) {
        this.chunk_id = chunk_id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof SelectMainChunkIdIncludingEvent)) return false;
        SelectMainChunkIdIncludingEvent o = (SelectMainChunkIdIncludingEvent) other;
        if (!Objects.equals(chunk_id, o.chunk_id)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null chunk_id hashes to 0, as does 0L, since Long.hashCode of 0 is 0; equals still
        // separates the two.
        return chunk_id == null ? 0 : (chunk_id.hashCode());
    }

    @Override
    public final String toString() {
        return "SelectMainChunkIdIncludingEvent(chunk_id=" + chunk_id + ")";
    }
}
