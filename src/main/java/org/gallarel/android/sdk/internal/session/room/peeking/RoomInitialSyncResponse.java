/*
 * Holds the answer to a room's initial sync: the user's membership, a page of recent messages and
 * the room's state events. DefaultPeekRoomInitialSyncTask reads each, treating a null messages or
 * state as empty.
 */
package org.gallarel.android.sdk.internal.session.room.peeking;

import java.util.List;

import org.gallarel.android.sdk.api.session.events.model.Event;
import org.gallarel.android.sdk.internal.session.room.timeline.PaginationResponse;

/** What /rooms/{roomId}/initialSync answers. Moshi reads its fields by reflection. */
public final class RoomInitialSyncResponse {
    public final String membership;
    public final PaginationResponse messages;
    public final List<Event> state;

    public RoomInitialSyncResponse(String membership, PaginationResponse messages, List<Event> state) {
        this.membership = membership;
        this.messages = messages;
        this.state = state;
    }
}
