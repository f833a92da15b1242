package org.gallarel.android.sdk.api.session.accountdata

import org.gallarel.android.sdk.api.session.events.model.Content

/**
 * Account data whose content is encrypted with the account-data key (ADK), a secret kept in secret
 * storage under one of [ADK_SECRET_NAMES] and cached on the device once known.
 */
interface EncryptedAccountDataService {
    /** Whether [content] is the encrypted form this service writes. */
    fun isEncrypted(content: Content?): Boolean

    /** The encrypted form of [content] for account data of this [type]; needs the key. */
    fun encrypt(type: String, content: Map<String, Any?>): Map<String, Any>

    /** The clear content of encrypted account data of this [type]; throws without the key or on a bad MAC. */
    fun decrypt(type: String, content: Content): Map<String, Any?>

    fun decryptOrNull(type: String, content: Content?): Map<String, Any?>?

    /**
     * True when the key is at hand: cached, or made now when the account has none yet. False
     * when the account has one in secret storage that this device does not know.
     */
    suspend fun ensureAccountDataKey(): Boolean

    /** Caches [adk] (base64), as read from secret storage. */
    fun setAccountDataKey(adk: String)

    companion object {
        /** The secret storage names the key is kept under, the current one first. */
        val ADK_SECRET_NAMES = listOf("org.gallarel.account_data_key")
    }
}
