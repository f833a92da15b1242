package im.vector.app.features.room

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Content of the state event that names a room's service members (bots), which take no part in its name. */
@JsonClass(generateAdapter = true)
data class FunctionalMembersContent(
        @Json(name = "service_members") @JvmField val userIds: List<String>? = null
)
