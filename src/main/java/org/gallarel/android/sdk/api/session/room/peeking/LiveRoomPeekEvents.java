/*
 * Value holder for a batch of peeked room events plus start and next pagination tokens, with
 * equals, hashCode and toString over all three fields.
 */
package org.gallarel.android.sdk.api.session.room.peeking;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LiveRoomPeekEvents {

    /**
     * An untyped list that is never null-checked, yet equals and hashCode call methods on it
     * directly, so it must be non-null while both tokens may be null.
     */
    public final ArrayList events;

    public final String startToken;

    public final String nextToken;

    /**
     * The argument order (startToken, nextToken, events) differs from the field and toString
     * order, so positional calls need care.
     */
    public LiveRoomPeekEvents(final String startToken, final String nextToken, final ArrayList events) {
        this.events = events;
        this.startToken = startToken;
        this.nextToken = nextToken;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof LiveRoomPeekEvents) {
                final LiveRoomPeekEvents that = (LiveRoomPeekEvents) other;
                return this.events.equals(that.events) && Intrinsics.areEqual(this.startToken, that.startToken) && Intrinsics.areEqual(this.nextToken, that.nextToken);
            } else return false;
        } else {
            return true;
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LiveRoomPeekEvents(events=");
        sb.append(this.events);
        sb.append(", startToken=");
        sb.append(this.startToken);
        sb.append(", nextToken=");
        sb.append(this.nextToken);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Combines fields as (events*31 + startToken)*31 + nextToken, with null tokens counting as
        // 0; an empty list (hash 1) with both tokens null gives (31 + 0)*31 + 0 = 961.
        final int hash = this.events.hashCode() * 31;
        final int hash1 = this.startToken == null ? 0 : this.startToken.hashCode();
        return (hash + hash1) * 31 + (this.nextToken != null ? this.nextToken.hashCode() : 0);
    }
}
