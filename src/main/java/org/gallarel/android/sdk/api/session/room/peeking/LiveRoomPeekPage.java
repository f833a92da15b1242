/*
 * Value holder for one page of peeked room events: timeline events, state events and an optional
 * token for the next page. Both lists are required at construction, and equals, hashCode and
 * toString cover all three fields.
 */
package org.gallarel.android.sdk.api.session.room.peeking;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.gallarel.android.sdk.api.session.events.model.Event;

public final class LiveRoomPeekPage {

    public final List<Event> events;

    public final List<Event> stateEvents;

    public final String nextToken;

    /**
     * The Kotlin runtime checks throw a NullPointerException if either list is null; only
     * nextToken may be null, so null-safe handling is needed for it alone.
     */
    public LiveRoomPeekPage(final String nextToken, final List<Event> events, final List<Event> stateEvents) {
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(stateEvents, "stateEvents");
        this.events = events;
        this.stateEvents = stateEvents;
        this.nextToken = nextToken;
    }

    public final int hashCode() {
        // Computes (events*31 + stateEvents)*31 + nextToken, with a null token counting as 0; two
        // empty lists (hash 1 each) and a null token give (31 + 1)*31 + 0 = 992.
        return (this.nextToken == null ? 0 : this.nextToken.hashCode()) + (this.events.hashCode() * 31 + this.stateEvents.hashCode()) * 31;
    }

    public final String toString() {
        final StringBuilder sb = new StringBuilder("LiveRoomPeekPage(events=");
        sb.append(this.events);
        sb.append(", stateEvents=");
        sb.append(this.stateEvents);
        sb.append(", nextToken=");
        sb.append(this.nextToken);
        sb.append(')');
        return sb.toString();
    }

    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LiveRoomPeekPage)) {
            return false;
        } else {
            final LiveRoomPeekPage that = (LiveRoomPeekPage) other;
            // Both lists are compared with their own equals, so element order and element equality
            // decide the result.
            return Intrinsics.areEqual(this.events, that.events) && Intrinsics.areEqual(this.stateEvents, that.stateEvents) && Intrinsics.areEqual(this.nextToken, that.nextToken);
        }
    }

}
