/*
 * Moshi model holding two optional string lists, changed and left, null when absent.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyChangesResponse(
        @JvmField val changed: List<String>? = null,
        @JvmField val left: List<String>? = null
)
