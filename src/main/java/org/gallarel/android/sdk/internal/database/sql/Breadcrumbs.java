/*
 * Immutable value class holding a long id and a recent_room_ids string, with equality over both
 * fields and a hash built from the same two, so equal instances hash alike.
 */
package org.gallarel.android.sdk.internal.database.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Breadcrumbs {
    public final long id;
    public final String recent_room_ids;

    public Breadcrumbs(long id, String recent_room_ids) {
        this.id = id;
        this.recent_room_ids = recent_room_ids;
    }

    @Override
    public final int hashCode() {
        // The 64-bit id is folded into 32 bits the way Long.hashCode does: for id 0x100000001 the
        // halves 1 and 1 cancel to 0, so the result is just the string's hash.
        long id = this.id;
        return this.recent_room_ids.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Breadcrumbs(id=").append(this.id).append(", recent_room_ids=").append(this.recent_room_ids).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Breadcrumbs)) {
            return false;
        }
        Breadcrumbs breadcrumbs = (Breadcrumbs) obj;
        if (this.id != breadcrumbs.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recent_room_ids, breadcrumbs.recent_room_ids)) {
            return false;
        }
        return true;
    }
}
