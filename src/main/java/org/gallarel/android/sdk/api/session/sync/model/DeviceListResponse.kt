package org.gallarel.android.sdk.api.session.sync.model

import com.squareup.moshi.JsonClass

/** Users whose devices changed, and users the account no longer shares an encrypted room with. */
@JsonClass(generateAdapter = true)
data class DeviceListResponse(
        @JvmField val changed: List<String> = emptyList(),
        @JvmField val left: List<String> = emptyList()
)
