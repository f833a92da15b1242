package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of a /sync answer: the token for the next request and each section that changed since
 * the token the request sent.
 */
@JsonClass(generateAdapter = true)
data class SyncResponse(
        @Json(name = "account_data") @JvmField val accountData: UserAccountDataSync? = null,
        @Json(name = "next_batch") @JvmField val nextBatch: String? = null,
        @JvmField val presence: PresenceSyncResponse? = null,
        @Json(name = "to_device") @JvmField val toDevice: ToDeviceSyncResponse? = null,
        @JvmField val rooms: RoomsSyncResponse? = null,
        @Json(name = "device_lists") @JvmField val deviceLists: DeviceListResponse? = null,
        @Json(name = "device_one_time_keys_count") @JvmField val deviceOneTimeKeysCount: DeviceOneTimeKeysCountSyncResponse? = null,
        @Json(name = "device_unused_fallback_key_types") @JvmField val deviceUnusedFallbackKeyTypes: List<String>? = null,
        /** Profile changes of other users, by user id. */
        @JvmField val users: Map<String, UserProfileSyncUpdate>? = null
)
