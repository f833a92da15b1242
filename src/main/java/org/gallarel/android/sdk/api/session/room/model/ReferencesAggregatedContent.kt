/*
 * Holds the references summary of an event as JSON, with one key "verif_sum" carrying a
 * verification state.
 */
package org.gallarel.android.sdk.api.session.room.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.crypto.verification.VerificationState

@JsonClass(generateAdapter = true)
data class ReferencesAggregatedContent(
        @Json(name = "verif_sum") @JvmField val verificationState: VerificationState
)
