package im.vector.app.features.settings.useragent.data

import com.squareup.moshi.JsonClass

/** One choice of a user-agent field: the [value] sent, its [label] and its usage [share], if known. */
@JsonClass(generateAdapter = true)
data class UaOption(
        @JvmField val value: String,
        @JvmField val label: String,
        @JvmField val share: Double? = null,
)
