/*
 * This is the JSON model of a verification accept: the hash, key agreement protocol, MAC method,
 * short authentication string kinds, relation and commitment. Only commitment has a default, but
 * every field is nullable, so each reads as null when absent.
 */
package org.gallarel.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent

@JsonClass(generateAdapter = true)
data class MessageVerificationAcceptContent(
        @JvmField val hash: String?,
        @Json(name = "key_agreement_protocol") @JvmField val keyAgreementProtocol: String?,
        @Json(name = "message_authentication_code") @JvmField val messageAuthenticationCode: String?,
        @Json(name = "short_authentication_string") @JvmField val shortAuthenticationStrings: List<String>?,
        @Json(name = "m.relates_to") @JvmField val relatesTo: RelationDefaultContent?,
        @JvmField val commitment: String? = null
)
