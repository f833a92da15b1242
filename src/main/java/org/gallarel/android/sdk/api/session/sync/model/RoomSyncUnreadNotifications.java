package org.gallarel.android.sdk.api.session.sync.model;

import com.squareup.moshi.Json;

/**
 * The unread counts of a room in a sync response. Moshi reads and writes its fields by
 * reflection.
 */
public final class RoomSyncUnreadNotifications {
    @Json(name = "notification_count")
    public final Integer notificationCount;
    @Json(name = "highlight_count")
    public final Integer highlightCount;

    public RoomSyncUnreadNotifications(Integer notificationCount, Integer highlightCount) {
        this.notificationCount = notificationCount;
        this.highlightCount = highlightCount;
    }
}
