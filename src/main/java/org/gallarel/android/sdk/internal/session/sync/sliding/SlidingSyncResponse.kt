package org.gallarel.android.sdk.internal.session.sync.sliding

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.sync.model.DeviceListResponse
import org.gallarel.android.sdk.api.session.sync.model.DeviceOneTimeKeysCountSyncResponse

/**
 * One sliding-sync answer: the position to send next ([pos]), the size of each list, the rooms
 * that changed by id and the extensions' data.
 */
@JsonClass(generateAdapter = true)
data class SlidingSyncResponse(
        @JvmField val pos: String,
        @JvmField val lists: Map<String, SlidingSyncListResult>? = null,
        @JvmField val rooms: Map<String, SlidingSyncRoom>? = null,
        @JvmField val extensions: SlidingSyncExtensionsResponse? = null,
        @JvmField val pending: Int? = null,
        @Json(name = "total_rooms") @JvmField val totalRooms: Int? = null
)

/** How many rooms a list holds on the server. */
@JsonClass(generateAdapter = true)
data class SlidingSyncListResult(
        @JvmField val count: Int = 0
)

/**
 * A room that changed since the last position. [initial] is true the first time the connection
 * sends the room: then [requiredState] is its whole asked-for state. An invite carries only
 * [inviteState].
 */
@JsonClass(generateAdapter = true)
data class SlidingSyncRoom(
        @JvmField val name: String? = null,
        @JvmField val avatar: String? = null,
        @JvmField val heroes: List<SlidingSyncHero>? = null,
        @JvmField val initial: Boolean = false,
        @Json(name = "is_dm") @JvmField val isDm: Boolean = false,
        @Json(name = "required_state") @JvmField val requiredState: List<Event>? = null,
        @JvmField val timeline: List<Event>? = null,
        @Json(name = "prev_batch") @JvmField val prevBatch: String? = null,
        @JvmField val limited: Boolean = false,
        @Json(name = "num_live") @JvmField val numLive: Int? = null,
        @Json(name = "invite_state") @JvmField val inviteState: List<Event>? = null,
        @Json(name = "joined_count") @JvmField val joinedCount: Int? = null,
        @Json(name = "invited_count") @JvmField val invitedCount: Int? = null,
        @Json(name = "notification_count") @JvmField val notificationCount: Int? = null,
        @Json(name = "highlight_count") @JvmField val highlightCount: Int? = null,
        @Json(name = "bump_stamp") @JvmField val bumpStamp: Long? = null
)

/** A member the room's name is made from when it has none. */
@JsonClass(generateAdapter = true)
data class SlidingSyncHero(
        @Json(name = "user_id") @JvmField val userId: String,
        @Json(name = "displayname") @JvmField val displayName: String? = null,
        @Json(name = "avatar_url") @JvmField val avatarUrl: String? = null
)

/** The extensions' parts of an answer; the profiles come under a stable and an unstable key. */
@JsonClass(generateAdapter = true)
data class SlidingSyncExtensionsResponse(
        @Json(name = "to_device") @JvmField val toDevice: ToDeviceExtensionResponse? = null,
        @JvmField val e2ee: E2eeExtensionResponse? = null,
        @Json(name = "account_data") @JvmField val accountData: AccountDataExtensionResponse? = null,
        @JvmField val receipts: RoomEduExtensionResponse? = null,
        @JvmField val typing: RoomEduExtensionResponse? = null,
        @JvmField val profiles: ProfilesExtensionResponse? = null,
        @Json(name = "org.gallarel.msc4262.profiles") @JvmField val unstableProfiles: ProfilesExtensionResponse? = null
)

/** To-device messages and the token to ask for the next ones from. */
@JsonClass(generateAdapter = true)
data class ToDeviceExtensionResponse(
        @JvmField val events: List<Event>? = null,
        @Json(name = "next_batch") @JvmField val nextBatch: String? = null
)

/** Device-list changes and key counts, as a classic sync carries them. */
@JsonClass(generateAdapter = true)
data class E2eeExtensionResponse(
        @Json(name = "device_lists") @JvmField val deviceLists: DeviceListResponse? = null,
        @Json(name = "device_one_time_keys_count") @JvmField val deviceOneTimeKeysCount: DeviceOneTimeKeysCountSyncResponse? = null,
        @Json(name = "device_unused_fallback_key_types") @JvmField val deviceUnusedFallbackKeyTypes: List<String>? = null,
        @Json(name = "org.gallarel.msc2732.device_unused_fallback_key_types") @JvmField val devDeviceUnusedFallbackKeyTypes: List<String>? = null
)

/** Global account data, and room account data by room id. */
@JsonClass(generateAdapter = true)
data class AccountDataExtensionResponse(
        @JvmField val global: List<UserAccountDataEvent>? = null,
        @JvmField val rooms: Map<String, List<Event>>? = null
)

/** One ephemeral event (receipts or typing) by room id. */
@JsonClass(generateAdapter = true)
data class RoomEduExtensionResponse(
        @JvmField val rooms: Map<String, Event>? = null
)

/** Profile changes by user id. */
@JsonClass(generateAdapter = true)
data class ProfilesExtensionResponse(
        @JvmField val users: Map<String, SlidingSyncProfileUpdate?>? = null
)

/** The profile fields that took a new value, and those removed. */
@JsonClass(generateAdapter = true)
data class SlidingSyncProfileUpdate(
        @JvmField val updated: Map<String, Any?>? = null,
        @JvmField val removed: List<String>? = null
)
