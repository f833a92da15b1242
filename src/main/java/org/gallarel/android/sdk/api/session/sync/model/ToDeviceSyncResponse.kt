/*
 * The events sent straight to this device in a sync answer; null when the key is absent.
 */
package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.events.model.Event

@JsonClass(generateAdapter = true)
data class ToDeviceSyncResponse(
        @JvmField val events: List<Event>? = null
)
