/*
 * Immutable pair of two aggregate notification counts, one for home and one for other, with
 * field-by-field equality, hashing and a readable string form.
 */
package im.vector.app.features.home;

import kotlin.jvm.internal.Intrinsics;

import org.gallarel.android.sdk.api.session.room.summary.RoomAggregateNotificationCount;

public final class CountInfo {

    public final RoomAggregateNotificationCount homeCount;
    public final RoomAggregateNotificationCount otherCount;

    public CountInfo(RoomAggregateNotificationCount homeCount, RoomAggregateNotificationCount otherCount) {
        this.homeCount = homeCount;
        this.otherCount = otherCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountInfo)) {
            return false;
        }
        CountInfo info = (CountInfo) other;
        // areEqual is null-aware, so two instances whose fields are both null still compare equal
        // here.
        if (!Intrinsics.areEqual(this.homeCount, info.homeCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otherCount, info.otherCount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as home * 31 + other; for example, hashes 2 and 5 give 67. Both fields are
        // dereferenced here, so hashing needs them to be non-null.
        return this.otherCount.hashCode() + ((this.homeCount.hashCode() + 0) * 31);
    }

    @Override
    public final String toString() {
        return "CountInfo(homeCount=" + this.homeCount + ", otherCount=" + this.otherCount + ")";
    }
}
