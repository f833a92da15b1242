/*
 * Immutable pair of a nullable chunk_id and a nullable max_ts, with equals, hashCode and toString
 * over both.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class SelectRangeBelow {
    public final Long chunk_id;

    public final Long max_ts;

    public SelectRangeBelow(Long chunk_id, Long max_ts) {
        this.chunk_id = chunk_id;
        this.max_ts = max_ts;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof SelectRangeBelow)) return false;
        SelectRangeBelow o = (SelectRangeBelow) other;
        if (!Objects.equals(chunk_id, o.chunk_id)) return false;
        if (!Objects.equals(max_ts, o.max_ts)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are null-guarded, so an instance with two nulls hashes to 0, and chunk_id =
        // 2 with max_ts null gives 2*31 + 0 = 62.
        int result = (chunk_id == null ? 0 : chunk_id.hashCode());
        result = 31 * result + (max_ts == null ? 0 : max_ts.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "SelectRangeBelow(chunk_id=" + chunk_id + ", max_ts=" + max_ts + ")";
    }
}
