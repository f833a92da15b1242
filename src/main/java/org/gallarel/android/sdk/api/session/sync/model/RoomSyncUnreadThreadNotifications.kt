package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The server's count of one thread's unread notifications, and of those that highlight. */
@JsonClass(generateAdapter = true)
data class RoomSyncUnreadThreadNotifications(
        @Json(name = "notification_count") @JvmField val notificationCount: Int? = null,
        @Json(name = "highlight_count") @JvmField val highlightCount: Int? = null
)
