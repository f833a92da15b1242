/*
 * This is the JSON model of an audio's "info": MIME type, size, duration and tags. The tags may
 * come under the stable "audio_metadata" key or under a prefixed unstable key. Each key fills its
 * own field, and nothing here chooses between them.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioInfo(
        @Json(name = "mimetype") @JvmField val mimeType: String? = null,
        @JvmField val size: Long? = null,
        @JvmField val duration: Int? = null,
        @Json(name = "audio_metadata") @JvmField val audioMetadata: AudioMetadata? = null,
        @Json(name = "org.gallarel.msc4549.audio_metadata") @JvmField val unstableAudioMetadata: AudioMetadata? = null
)
