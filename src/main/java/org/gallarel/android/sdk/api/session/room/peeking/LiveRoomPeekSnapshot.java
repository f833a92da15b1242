/*
 * Value holder for a snapshot of a peeked room: an optional membership string, state and timeline
 * event lists, and an optional backward pagination token. The lists are untyped but checked for
 * null at construction, and equals, hashCode and toString cover all four fields in declaration
 * order.
 */
package org.gallarel.android.sdk.api.session.room.peeking;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LiveRoomPeekSnapshot {

    public final String membership;

    public final List stateEvents;

    public final List timelineEvents;

    public final String backwardToken;

    /**
     * The arguments put backwardToken second, before both lists, unlike the field and toString
     * order; the two lists are rejected with a NullPointerException if null.
     */
    public LiveRoomPeekSnapshot(final String membership, final String backwardToken, final List stateEvents, final List timelineEvents) {
        Intrinsics.checkNotNullParameter(stateEvents, "stateEvents");
        Intrinsics.checkNotNullParameter(timelineEvents, "timelineEvents");
        this.membership = membership;
        this.stateEvents = stateEvents;
        this.timelineEvents = timelineEvents;
        this.backwardToken = backwardToken;
    }

    public final int hashCode() {
        // Computes ((membership*31 + stateEvents)*31 + timelineEvents)*31 + backwardToken, with
        // nulls counting as 0; a null membership, two empty lists and a null token give ((0 +
        // 1)*31 + 1)*31 + 0 = 992.
        return ((this.backwardToken == null ? 0 : this.backwardToken.hashCode())
                + (((this.membership == null ? 0 : this.membership.hashCode()) * 31 + this.stateEvents.hashCode()) * 31
                + this.timelineEvents.hashCode()) * 31);
    }

    public final String toString() {
        final StringBuilder sb = new StringBuilder("LiveRoomPeekSnapshot(membership=");
        sb.append(this.membership);
        sb.append(", stateEvents=");
        sb.append(this.stateEvents);
        sb.append(", timelineEvents=");
        sb.append(this.timelineEvents);
        sb.append(", backwardToken=");
        sb.append(this.backwardToken);
        sb.append(')');
        return sb.toString();
    }

    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LiveRoomPeekSnapshot)) {
            return false;
        } else {
            final LiveRoomPeekSnapshot that = (LiveRoomPeekSnapshot) other;
            // Null-tolerant comparison is used for every field, though the two lists can never be
            // null here.
            return Intrinsics.areEqual(this.membership, that.membership) && Intrinsics.areEqual(this.stateEvents, that.stateEvents) && Intrinsics.areEqual(this.timelineEvents, that.timelineEvents) && Intrinsics.areEqual(this.backwardToken, that.backwardToken);
        }
    }

}
