/*
 * Holds one room's part of a sync answer: state, timeline, ephemeral and account-data events,
 * unread counts for the room and per thread, and the member summary. The state after the timeline
 * may come under a stable or a prefixed key, each read into its own field.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * Each JSON field defaults to null, so a room that omits a section still reads.
 */
@JsonClass(generateAdapter = true)
data class RoomSync(
        @JvmField val state: RoomSyncState? = null,
        @JvmField val timeline: RoomSyncTimeline? = null,
        @JvmField val ephemeral: LazyRoomSyncEphemeral? = null,
        @Json(name = "account_data") @JvmField val accountData: RoomSyncAccountData? = null,
        @Json(name = "unread_notifications") @JvmField val unreadNotifications: RoomSyncUnreadNotifications? = null,
        @Json(name = "unread_thread_notifications") @JvmField val unreadThreadNotifications: Map<String, RoomSyncUnreadThreadNotifications>? = null,
        @JvmField val summary: RoomSyncSummary? = null,
        @Json(name = "state_after") @JvmField val stateAfterStable: RoomSyncState? = null,
        @Json(name = "org.gallarel.msc4222.state_after") @JvmField val stateAfterUnstable: RoomSyncState? = null,
        // Kept by the SDK while it handles the sync, never read from nor written to JSON.
        @Transient @JvmField val isStateAfterApplied: Boolean = false,
        @Transient @JvmField val stateAfterEvents: List<Event>? = null
)
