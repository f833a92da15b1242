/*
 * Immutable row-shaped value for a stored checkpoint: room id, token, a direction string and a
 * full_crawl number. Unlike IndexCheckpoint, the direction is text and the flag is a long, and
 * nothing is null-checked at construction. equals covers all four fields, matching hashCode.
 */
package org.gallarel.android.sdk.internal.session.search.index.db;

import kotlin.jvm.internal.Intrinsics;

public final class Crawler_checkpoint {
    public final String room_id;

    public final String token;

    public final String direction;

    public final long full_crawl;

    public Crawler_checkpoint(String room_id, String token, String direction, long full_crawl) {
        this.room_id = room_id;
        this.token = token;
        this.direction = direction;
        this.full_crawl = full_crawl;
    }

    @Override
    public final int hashCode() {
        // All three strings are dereferenced, so a null room_id, token or direction makes this
        // throw. full_crawl is folded like Long.hashCode: 1 stays 1, and -1 becomes 0 because its
        // high and low halves cancel.
        int hashCode = this.room_id.hashCode() * 31;
        int hashCode2 = this.token.hashCode();
        int m = ((hashCode2 + hashCode) * 31 + this.direction.hashCode()) * 31;
        long full_crawl = this.full_crawl;
        return ((int) (full_crawl ^ (full_crawl >>> 32))) + m;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Crawler_checkpoint(room_id=").append(room_id).append(", token=").append(token)
                .append(", direction=").append(direction).append(", full_crawl=").append(full_crawl).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Crawler_checkpoint)) return false;
        Crawler_checkpoint other = (Crawler_checkpoint) o;
        if (!Intrinsics.areEqual(this.room_id, other.room_id)) return false;
        if (!Intrinsics.areEqual(this.token, other.token)) return false;
        if (!Intrinsics.areEqual(this.direction, other.direction)) return false;
        if (this.full_crawl != other.full_crawl) return false;
        return true;
    }
}
