package org.gallarel.android.sdk.api.session.widgets.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Content of a room's widget state event: the widget's id, kind, address and name. */
@JsonClass(generateAdapter = true)
data class WidgetContent(
        @Json(name = "id") @JvmField val id: String?,
        @Json(name = "type") @JvmField val type: String?,
        @Json(name = "url") @JvmField val url: String?,
        @Json(name = "name") @JvmField val name: String?,
)
