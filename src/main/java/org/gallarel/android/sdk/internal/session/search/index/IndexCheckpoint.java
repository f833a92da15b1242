/*
 * Immutable value holding a per-room position: a token plus two flags, backwards and fullCrawl.
 * Equality, hashing and the text form all cover the same four fields. Two checkpoints with
 * identical values are therefore interchangeable as map keys or set members.
 */
package org.gallarel.android.sdk.internal.session.search.index;

import kotlin.jvm.internal.Intrinsics;

public final class IndexCheckpoint {
    public final String roomId;

    public final String token;

    public final boolean backwards;

    public final boolean fullCrawl;

    /**
     * Rejects a null roomId or token by throwing before any field is set, so every constructed
     * instance has both strings.
     */
    public IndexCheckpoint(String roomId, String token, boolean backwards, boolean fullCrawl) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(token, "token");
        this.roomId = roomId;
        this.token = token;
        this.backwards = backwards;
        this.fullCrawl = fullCrawl;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 and 1237 for true and false, the same values Boolean.hashCode returns, and
        // folds each field in with the usual multiply-by-31 chain.
        return ((roomId.hashCode() * 31 + token.hashCode()) * 31 + (backwards ? 1231 : 1237)) * 31
                + (fullCrawl ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "IndexCheckpoint(roomId="
                + roomId + ", token=" + token + ", backwards=" + backwards + ", fullCrawl=" + fullCrawl + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexCheckpoint)) return false;
        IndexCheckpoint other = (IndexCheckpoint) o;
        if (!Intrinsics.areEqual(this.roomId, other.roomId)) return false;
        if (!Intrinsics.areEqual(this.token, other.token)) return false;
        if (this.backwards != other.backwards) return false;
        if (this.fullCrawl != other.fullCrawl) return false;
        return true;
    }
}
