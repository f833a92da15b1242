package org.gallarel.android.sdk.api.session.accountdata

import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Content

/** One account data entry of the user: its type and its content. */
@JsonClass(generateAdapter = true)
data class UserAccountDataEvent(
        @JvmField val type: String,
        @JvmField val content: Content
)
