/*
 * Converts the whole sync body between JSON and SyncResponse by handing each top-level section to
 * the adapter of its type. The rooms section, for example, goes on to the RoomsSyncResponse
 * adapter and from there to the adapters of each room's parts. Every field is nullable, and its
 * local starts as null, so a section missing from the JSON stays null. Reading accepts keys in any
 * order and skips unknown ones. Writing emits the nine keys in one fixed order.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Reads and writes [SyncResponse]; a key it does not know is skipped. */
class SyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SyncResponse>() {
    /**
     * There are nine names, and the index of each is its branch number in fromJson. Adding a
     * section therefore means appending its name here and adding an adapter, a local, a branch and
     * a write in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_data", "next_batch", "presence", "to_device", "rooms", "device_lists", "device_one_time_keys_count", "device_unused_fallback_key_types", "users")

    private val accountDataAdapter: JsonAdapter<UserAccountDataSync?> = moshi.adapter(UserAccountDataSync::class.java, emptySet(), "accountData")
    private val nextBatchAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nextBatch")
    private val presenceAdapter: JsonAdapter<PresenceSyncResponse?> = moshi.adapter(PresenceSyncResponse::class.java, emptySet(), "presence")
    private val toDeviceAdapter: JsonAdapter<ToDeviceSyncResponse?> = moshi.adapter(ToDeviceSyncResponse::class.java, emptySet(), "toDevice")
    /**
     * Most of a sync answer is parsed through this adapter, since its maps keyed by room id lead
     * to the RoomSync and InvitedRoomSync adapters.
     */
    private val roomsAdapter: JsonAdapter<RoomsSyncResponse?> = moshi.adapter(RoomsSyncResponse::class.java, emptySet(), "rooms")
    private val deviceListsAdapter: JsonAdapter<DeviceListResponse?> = moshi.adapter(DeviceListResponse::class.java, emptySet(), "deviceLists")
    private val deviceOneTimeKeysCountAdapter: JsonAdapter<DeviceOneTimeKeysCountSyncResponse?> = moshi.adapter(DeviceOneTimeKeysCountSyncResponse::class.java, emptySet(), "deviceOneTimeKeysCount")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter of strings
     * rather than an adapter of a raw List.
     */
    private val deviceUnusedFallbackKeyTypesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "deviceUnusedFallbackKeyTypes")
    /**
     * This is a map adapter keyed by user id, and each value goes through the
     * UserProfileSyncUpdate adapter.
     */
    private val usersAdapter: JsonAdapter<Map<String, UserProfileSyncUpdate>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, UserProfileSyncUpdate::class.java), emptySet(), "users")

    override fun toString(): String = "GeneratedJsonAdapter(SyncResponse)"

    override fun fromJson(reader: JsonReader): SyncResponse {
        var accountData: UserAccountDataSync? = null
        var nextBatch: String? = null
        var presence: PresenceSyncResponse? = null
        var toDevice: ToDeviceSyncResponse? = null
        var rooms: RoomsSyncResponse? = null
        var deviceLists: DeviceListResponse? = null
        var deviceOneTimeKeysCount: DeviceOneTimeKeysCountSyncResponse? = null
        var deviceUnusedFallbackKeyTypes: List<String>? = null
        var users: Map<String, UserProfileSyncUpdate>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated top-level key keeps its last value, since each branch simply overwrites
            // its local.
            when (reader.selectName(options)) {
                0 -> accountData = accountDataAdapter.fromJson(reader)
                1 -> nextBatch = nextBatchAdapter.fromJson(reader)
                2 -> presence = presenceAdapter.fromJson(reader)
                3 -> toDevice = toDeviceAdapter.fromJson(reader)
                4 -> rooms = roomsAdapter.fromJson(reader)
                5 -> deviceLists = deviceListsAdapter.fromJson(reader)
                6 -> deviceOneTimeKeysCount = deviceOneTimeKeysCountAdapter.fromJson(reader)
                7 -> deviceUnusedFallbackKeyTypes = deviceUnusedFallbackKeyTypesAdapter.fromJson(reader)
                8 -> users = usersAdapter.fromJson(reader)
                -1 -> {
                    // An unknown top-level key is skipped together with its whole value, nested
                    // objects and arrays included, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key takes the default that the constructor gives it.
        return SyncResponse(
                accountData = accountData,
                nextBatch = nextBatch,
                presence = presence,
                toDevice = toDevice,
                rooms = rooms,
                deviceLists = deviceLists,
                deviceOneTimeKeysCount = deviceOneTimeKeysCount,
                deviceUnusedFallbackKeyTypes = deviceUnusedFallbackKeyTypes,
                users = users
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even for a null field, but a writer that does not serialize nulls
        // drops the key of each null value. Example: a SyncResponse with only nextBatch "abc"
        // writes {"next_batch":"abc"}.
        writer.beginObject()
        writer.name("account_data")
        accountDataAdapter.toJson(writer, value_.accountData)
        writer.name("next_batch")
        nextBatchAdapter.toJson(writer, value_.nextBatch)
        writer.name("presence")
        presenceAdapter.toJson(writer, value_.presence)
        writer.name("to_device")
        toDeviceAdapter.toJson(writer, value_.toDevice)
        writer.name("rooms")
        roomsAdapter.toJson(writer, value_.rooms)
        writer.name("device_lists")
        deviceListsAdapter.toJson(writer, value_.deviceLists)
        writer.name("device_one_time_keys_count")
        deviceOneTimeKeysCountAdapter.toJson(writer, value_.deviceOneTimeKeysCount)
        writer.name("device_unused_fallback_key_types")
        deviceUnusedFallbackKeyTypesAdapter.toJson(writer, value_.deviceUnusedFallbackKeyTypes)
        writer.name("users")
        usersAdapter.toJson(writer, value_.users)
        writer.endObject()
    }
}
