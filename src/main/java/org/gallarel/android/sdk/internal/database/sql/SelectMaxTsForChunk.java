/*
 * Wraps one nullable timestamp, ts, as an immutable value with equals, hashCode and toString.
 */
package org.gallarel.android.sdk.internal.database.sql;

import java.util.Objects;

public final class SelectMaxTsForChunk {
    public final Long ts;

    public SelectMaxTsForChunk(Long ts) {
        this.ts = ts;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof SelectMaxTsForChunk)) return false;
        SelectMaxTsForChunk o = (SelectMaxTsForChunk) other;
        if (!Objects.equals(ts, o.ts)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null ts gives 0; otherwise the hash is Long.hashCode, so for example ts = 1000 gives
        // 1000.
        return ts == null ? 0 : (ts.hashCode());
    }

    @Override
    public final String toString() {
        return "SelectMaxTsForChunk(ts=" + ts + ")";
    }
}
