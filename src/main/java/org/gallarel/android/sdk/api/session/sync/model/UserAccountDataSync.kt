package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent

/** The global account data events of a /sync answer. */
@JsonClass(generateAdapter = true)
data class UserAccountDataSync(
        @Json(name = "events") @JvmField val list: List<UserAccountDataEvent> = emptyList()
)
