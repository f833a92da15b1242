package im.vector.app.features.imagepack

import com.squareup.moshi.JsonClass

/** A pack with its images, from the account data or from a room's state (roomId and stateKey). */
@JsonClass(generateAdapter = true)
data class ResolvedImagePack(
        @JvmField val source: ImagePackSource,
        @JvmField val roomId: String?,
        @JvmField val stateKey: String?,
        @JvmField val displayName: String?,
        @JvmField val avatarUrl: String?,
        @JvmField val images: List<ResolvedImage>,
        @JvmField val enabled: Boolean = true
)
