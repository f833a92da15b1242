package org.gallarel.android.sdk.internal.crypto.crosssigning

import android.util.Base64
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.olm.OlmPkSigning
import org.gallarel.olm.OlmUtility

/**
 * The private cross-signing keys this device holds (master, user-signing, self-signing), signing
 * with them and checking signatures made by a user's cross-signing keys.
 */
internal class CrossSigningOlm(private val store: IMXCryptoStore) {

    enum class KeyType { SELF, USER, MASTER }

    var olmUtility: OlmUtility = OlmUtility()

    var masterPkSigning: OlmPkSigning? = null
    var userPkSigning: OlmPkSigning? = null
    var selfSigningPkSigning: OlmPkSigning? = null

    /** Loads the private keys kept in the store whose public keys still match the user's. */
    fun loadKeys(userId: String) {
        val privateKeys = store.getCrossSigningPrivateKeys() ?: return
        val info = store.getCrossSigningInfo(userId) ?: return
        masterPkSigning = signingFor(privateKeys.master, info.masterKey()?.unpaddedBase64PublicKey).also { masterPkSigning?.release() }
        userPkSigning = signingFor(privateKeys.user, info.userKey()?.unpaddedBase64PublicKey).also { userPkSigning?.release() }
        selfSigningPkSigning = signingFor(privateKeys.selfSigned, info.selfSigningKey()?.unpaddedBase64PublicKey).also { selfSigningPkSigning?.release() }
    }

    private fun signingFor(privateKeyBase64: String?, expectedPublicKey: String?): OlmPkSigning? {
        if (privateKeyBase64 == null || expectedPublicKey == null) return null
        val signing = OlmPkSigning()
        val publicKey = runCatching { signing.initWithSeed(Base64.decode(privateKeyBase64, Base64.NO_PADDING)) }.getOrNull()
        if (publicKey != expectedPublicKey) {
            signing.release()
            return null
        }
        return signing
    }

    /** Signs a string with one of the keys: {"signature": ..., "key": public key}. */
    fun signObject(type: KeyType, strToSign: String): Map<String, String> {
        val signing = when (type) {
            KeyType.SELF -> selfSigningPkSigning
            KeyType.USER -> userPkSigning
            KeyType.MASTER -> masterPkSigning
        } ?: throw IllegalStateException("No private $type cross-signing key")
        return mapOf("signature" to signing.sign(strToSign), "key" to signing.publicKey())
    }

    /**
     * Throws unless one of the signatures of signable is a valid signature of the given user's
     * key of that type.
     */
    fun verifySignature(type: KeyType, signable: Map<String, Any?>, signatures: Map<String, Map<String, String>>) {
        val myUserId = store.getMyCrossSigningInfo()?.userId ?: throw NoSuchElementException("No cross-signing info")
        val info = store.getMyCrossSigningInfo() ?: throw NoSuchElementException("No cross-signing info")
        val publicKey = when (type) {
            KeyType.SELF -> info.selfSigningKey()
            KeyType.USER -> info.userKey()
            KeyType.MASTER -> info.masterKey()
        }?.unpaddedBase64PublicKey ?: throw NoSuchElementException("No $type key")
        val signature = signatures[myUserId]?.get("ed25519:$publicKey") ?: throw NoSuchElementException("Not signed with $type key")
        olmUtility.verifyEd25519Signature(signature, publicKey, CryptoJson.signable(signable))
    }

    fun release() {
        masterPkSigning?.release()
        userPkSigning?.release()
        selfSigningPkSigning?.release()
    }
}
