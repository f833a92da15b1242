/*
 * One user's changed profile fields, keyed by field name, holding any JSON value; null when
 * absent.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileSyncUpdate(
        @Json(name = "profile_updates") @JvmField val profileUpdates: Map<String, Any?>? = null
)
