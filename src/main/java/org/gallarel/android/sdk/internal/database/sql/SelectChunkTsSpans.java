/*
 * Immutable holder of nullable minimum and maximum timestamps tied to a primitive chunk_id, with
 * equals, hashCode and toString over all three fields.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class SelectChunkTsSpans {
    public final long chunk_id;

    public final Long min_ts;

    public final Long max_ts;

    public SelectChunkTsSpans(long chunk_id, Long min_ts, Long max_ts) {
        this.chunk_id = chunk_id;
        this.min_ts = min_ts;
        this.max_ts = max_ts;
    }

    @Override
    public final int hashCode() {
        int result = (Long.valueOf(chunk_id).hashCode());
        // min_ts and max_ts add 0 when null, so chunk_id = 7 with both bounds null hashes to (7*31
        // + 0)*31 + 0 = 6727.
        result = 31 * result + (min_ts != null ? min_ts.hashCode() : 0);
        result = 31 * result + (max_ts != null ? max_ts.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof SelectChunkTsSpans)) return false;
        SelectChunkTsSpans o = (SelectChunkTsSpans) other;
        if (chunk_id != o.chunk_id) return false;
        if (!Objects.equals(min_ts, o.min_ts)) return false;
        if (!Objects.equals(max_ts, o.max_ts)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "SelectChunkTsSpans(chunk_id=" + chunk_id + ", min_ts=" + min_ts + ", max_ts=" + max_ts + ")";
    }
}
