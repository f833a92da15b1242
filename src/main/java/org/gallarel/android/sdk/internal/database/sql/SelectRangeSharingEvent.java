/*
 * Wraps one nullable chunk_id as an immutable value with equals, hashCode and toString over it.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class SelectRangeSharingEvent {
    public final Long chunk_id;

    public SelectRangeSharingEvent(Long chunk_id) {
        this.chunk_id = chunk_id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof SelectRangeSharingEvent)) return false;
        SelectRangeSharingEvent o = (SelectRangeSharingEvent) other;
        if (!Objects.equals(chunk_id, o.chunk_id)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null chunk_id hashes to 0 without throwing, and equals treats two null chunk_ids as
        // equal through Objects.equals.
        return chunk_id == null ? 0 : (chunk_id.hashCode());
    }

    @Override
    public final String toString() {
        return "SelectRangeSharingEvent(chunk_id=" + chunk_id + ")";
    }
}
