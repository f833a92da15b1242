package org.gallarel.android.sdk.api.session.room.peeking;

import androidx.multidex.ZipUtil;

import java.util.List;

/**
 * Value holder for one peek result. The two lists are required; membership and backwardToken may
 * be null.
 */
public final class LiveRoomPeekSnapshot {

    public final String membership;

    public final List stateEvents;

    public final List timelineEvents;

    public final String backwardToken;

    /**
     * Argument order differs from field order: backwardToken is second, before the two lists.
     */
    public LiveRoomPeekSnapshot(final String membership, final String backwardToken, final List stateEvents, final List timelineEvents) {
        ZipUtil.checkNotNullParameter(stateEvents, "stateEvents");
        ZipUtil.checkNotNullParameter(timelineEvents, "timelineEvents");
        this.membership = membership;
        this.stateEvents = stateEvents;
        this.timelineEvents = timelineEvents;
        this.backwardToken = backwardToken;
    }

    /**
     * Hashes membership, stateEvents, timelineEvents and backwardToken in field order. A null
     * string adds 0, matching what equals compares.
     */
    public final int hashCode() {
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

    /**
     * Equal only when all four fields match, with the lists compared by their contents.
     */
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LiveRoomPeekSnapshot)) {
            return false;
        } else {
            final LiveRoomPeekSnapshot that = (LiveRoomPeekSnapshot) other;
            return ZipUtil.areEqual(this.membership, that.membership) && ZipUtil.areEqual(this.stateEvents, that.stateEvents) && ZipUtil.areEqual(this.timelineEvents, that.timelineEvents) && ZipUtil.areEqual(this.backwardToken, that.backwardToken);
        }
    }

}
