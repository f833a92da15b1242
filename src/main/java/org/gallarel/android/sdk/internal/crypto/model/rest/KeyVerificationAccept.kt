/*
 * Moshi model whose fields are all optional strings except short_authentication_string, a list;
 * Kotlin names differ from the JSON keys, such as messageAuthenticationCode from
 * message_authentication_code.
 */
package org.gallarel.android.sdk.internal.crypto.model.rest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyVerificationAccept(
        @Json(name = "transaction_id") @JvmField val transactionId: String? = null,
        @Json(name = "key_agreement_protocol") @JvmField val keyAgreementProtocol: String? = null,
        @JvmField val hash: String? = null,
        @Json(name = "message_authentication_code") @JvmField val messageAuthenticationCode: String? = null,
        @Json(name = "short_authentication_string") @JvmField val shortAuthenticationStrings: List<String>? = null,
        @JvmField val commitment: String? = null
)
