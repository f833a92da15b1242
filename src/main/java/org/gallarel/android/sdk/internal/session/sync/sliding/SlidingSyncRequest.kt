package org.gallarel.android.sdk.internal.session.sync.sliding

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of a sliding-sync request: the lists of rooms to follow with their windows, the rooms
 * followed one by one, and the extensions asked for. Null fields are left out of the JSON and keep
 * what the connection had before.
 */
@JsonClass(generateAdapter = true)
data class SlidingSyncRequest(
        @JvmField val lists: Map<String, SlidingSyncListRequest>? = null,
        @Json(name = "room_subscriptions") @JvmField val roomSubscriptions: Map<String, SlidingSyncRoomSubscription>? = null,
        @Json(name = "required_state") @JvmField val requiredState: List<List<String>>? = null,
        @Json(name = "page_size") @JvmField val pageSize: Int? = null,
        @JvmField val limit: Int? = null,
        @JvmField val history: Int? = null,
        @JvmField val extensions: SlidingSyncExtensionsRequest? = null,
        @Json(name = "set_presence") @JvmField val setPresence: String? = null
)

/** One list of rooms: the index windows wanted, the state and timeline to send for each room. */
@JsonClass(generateAdapter = true)
data class SlidingSyncListRequest(
        @JvmField val ranges: List<List<Int>> = emptyList(),
        @Json(name = "required_state") @JvmField val requiredState: List<List<String>> = emptyList(),
        @Json(name = "timeline_limit") @JvmField val timelineLimit: Int = 1,
        @JvmField val filters: SlidingSyncFilters? = null
)

/** Which rooms a list holds; a null field does not filter. */
@JsonClass(generateAdapter = true)
data class SlidingSyncFilters(
        @Json(name = "is_dm") @JvmField val isDm: Boolean? = null,
        @Json(name = "is_invite") @JvmField val isInvite: Boolean? = null,
        @JvmField val tags: List<String>? = null
)

/** The extensions a request turns on. */
@JsonClass(generateAdapter = true)
data class SlidingSyncExtensionsRequest(
        @Json(name = "to_device") @JvmField val toDevice: ToDeviceExtensionRequest? = null,
        @JvmField val e2ee: EnabledExtensionRequest? = null,
        @Json(name = "account_data") @JvmField val accountData: EnabledExtensionRequest? = null,
        @JvmField val receipts: EnabledExtensionRequest? = null,
        @JvmField val typing: EnabledExtensionRequest? = null,
        @Json(name = "org.gallarel.msc4262.profiles") @JvmField val unstableProfiles: ProfilesExtensionRequest? = null
)

/** An extension that takes no setting but whether it is on. */
@JsonClass(generateAdapter = true)
data class EnabledExtensionRequest(
        @JvmField val enabled: Boolean = true
)

/** To-device messages: at most [limit] a response, from the [since] token of the last batch. */
@JsonClass(generateAdapter = true)
data class ToDeviceExtensionRequest(
        @JvmField val enabled: Boolean = true,
        @JvmField val limit: Int = 100,
        @JvmField val since: String? = null
)

/** Profile updates of the users in the rooms sent; [fields] null asks for every field. */
@JsonClass(generateAdapter = true)
data class ProfilesExtensionRequest(
        @JvmField val enabled: Boolean = true,
        @JvmField val fields: List<String>? = null
)
