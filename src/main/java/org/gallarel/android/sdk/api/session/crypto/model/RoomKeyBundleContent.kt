/*
 * A Moshi model with a room id, read from "room_id", and encrypted file info. Both are null when
 * absent.
 */
package org.gallarel.android.sdk.api.session.crypto.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomKeyBundleContent(
        @Json(name = "room_id") @JvmField val roomId: String? = null,
        @JvmField val file: EncryptedFileInfo? = null
)
