/*
 * Holds an in-room verification MAC message: a map of MAC strings keyed by string, a keys string,
 * and the m.relates_to relation. Both MAC fields are null when absent from the JSON.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

@JsonClass(generateAdapter = true)
data class MessageVerificationMacContent(
        @JvmField val mac: Map<String, String>? = null,
        @JvmField val keys: String? = null,
        @Json(name = "m.relates_to") @JvmField val relatesTo: RelationDefaultContent?
)
