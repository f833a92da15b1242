package org.gallarel.android.sdk.api.session.sync.model;

import com.squareup.moshi.Json;

import java.util.List;

import org.gallarel.android.sdk.api.session.events.model.Event;

/**
 * The timeline of a room in a sync response. Moshi reads and writes its fields by reflection.
 */
public final class RoomSyncTimeline {
    public final List<Event> events;
    public final boolean limited;
    @Json(name = "prev_batch")
    public final String prevToken;

    public RoomSyncTimeline(List<Event> events, boolean limited, String prevToken) {
        this.events = events;
        this.limited = limited;
        this.prevToken = prevToken;
    }
}
