package org.gallarel.android.sdk.api.session.room.model.create

import com.squareup.moshi.Json

/**
 * The preset of a new room, which sets its join rules, history visibility and guest access.
 */
enum class CreateRoomPreset {
    @Json(name = "private_chat") PRESET_PRIVATE_CHAT,
    @Json(name = "public_chat") PRESET_PUBLIC_CHAT,
    @Json(name = "trusted_private_chat") PRESET_TRUSTED_PRIVATE_CHAT
}
