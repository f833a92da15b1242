/*
 * Holds an in-room verification ready message: the answering device under from_device, the
 * verification methods it offers, and the m.relates_to relation. The device and methods are null
 * when absent.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

@JsonClass(generateAdapter = true)
data class MessageVerificationReadyContent(
        @Json(name = "from_device") @JvmField val fromDevice: String? = null,
        @JvmField val methods: List<String>? = null,
        @Json(name = "m.relates_to") @JvmField val relatesTo: RelationDefaultContent?
)
