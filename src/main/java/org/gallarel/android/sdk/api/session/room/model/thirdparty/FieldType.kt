/*
 * Describes one third-party field: a regular expression for its values and a placeholder text.
 */
package org.gallarel.android.sdk.api.session.room.model.thirdparty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FieldType(
        @JvmField val regexp: String? = null,
        @JvmField val placeholder: String? = null
)
