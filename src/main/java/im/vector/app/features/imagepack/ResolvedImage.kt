package im.vector.app.features.imagepack

import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.room.model.message.ImageInfo

/** One image of a pack as the app uses it: its shortcode, content URL and where it may be used. */
@JsonClass(generateAdapter = true)
data class ResolvedImage(
        @JvmField val shortcode: String,
        @JvmField val mxcUrl: String,
        @JvmField val body: String?,
        @JvmField val info: ImageInfo?,
        @JvmField val usages: Set<String>,
        @JvmField val packDisplayName: String?,
        @JvmField val personal: Boolean = false
)
