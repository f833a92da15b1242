/*
 * Keeps each user's cross-signing state in SQLDelight tables: a cross_signing_info row with the
 * verified-once flag, and key_info rows that CrossSigningKeysMapper converts. Storing keys
 * replaces them all at once, carrying trust over from the earlier row with the same public key. It
 * also writes and reads a pinned master key per user.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import org.gallarel.android.sdk.api.session.crypto.crosssigning.CryptoCrossSigningKey
import org.gallarel.android.sdk.api.session.crypto.crosssigning.MXCrossSigningInfo
import org.gallarel.android.sdk.internal.crypto.store.db.mapper.CrossSigningKeysMapper
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl

/** The users' cross-signing keys (cross_signing_info, key_info) and the pinned master keys (identity_pin). */
internal class CrossSigningSqlStore(
        val database: CryptoSqlDatabaseImpl,
        private val mapper: CrossSigningKeysMapper
) {
    /**
     * A getter, so each access reads the queries from the database object.
     */
    val queries get() = database.cryptoCrossSigningQueries

    fun getCrossSigningInfo(userId: String): MXCrossSigningInfo? {
        // With no cross_signing_info row the result is null, even if key_info rows exist.
        val info = queries.xsignSelectByUserId(userId).executeAsOneOrNull() as Cross_signing_info? ?: return null
        val keys = queries.keyInfoSelectByUser(userId).executeAsList().map { mapper.map(userId, it as Key_info) }
        // The user counts as verified once only when the column is exactly 1.
        return MXCrossSigningInfo(userId, keys, info.was_user_verified_once == 1L)
    }

    fun getUserIds(): List<String> = queries.xsignSelectAllUserIds().executeAsList()

    fun setCrossSigningInfo(userId: String, info: MXCrossSigningInfo?) {
        // Null info clears the user: the key rows first, then the info row.
        if (info == null) {
            queries.keyInfoDeleteByUser(userId)
            queries.xsignDelete(userId)
        } else {
            storeUserIdentityKeys(userId, info.crossSigningKeys)
            // Only sets the flag; a false wasTrustedOnce leaves an earlier 1 in place.
            if (info.wasTrustedOnce) queries.xsignSetVerifiedOnce(userId)
        }
    }

    /** Replaces the user's keys; a key without a trust level keeps the one stored for the same public key. */
    fun storeUserIdentityKeys(userId: String, keys: List<CryptoCrossSigningKey>) {
        // Ensures the info row exists; otherwise getCrossSigningInfo below returns null and no
        // trust would carry over.
        queries.xsignInsertIgnore(userId)
        // Read before the delete and keyed by public key, so a key whose public key changed gets
        // no trust carried over; with duplicate public keys, the last one wins.
        val stored = getCrossSigningInfo(userId)?.crossSigningKeys.orEmpty().associateBy { it.unpaddedBase64PublicKey }
        queries.keyInfoDeleteByUser(userId)
        keys.forEach { key ->
            val trust = key.trustLevel ?: stored[key.unpaddedBase64PublicKey]?.trustLevel
            // Example: a new key with a null trustLevel whose stored twin had crossSigningVerified
            // true and locallyVerified null is written as has_trust_level 1, cross 1, local null.
            queries.keyInfoInsert(userId, key.unpaddedBase64PublicKey.orEmpty(), mapper.serializeUsages(key.usages),
                    mapper.serializeSignatures(key.signatures), if (trust != null) 1L else 0L,
                    trust?.crossSigningVerified?.let { if (it) 1L else 0L }, trust?.locallyVerified?.let { if (it) 1L else 0L })
        }
    }

    fun setUserKeysAsTrusted(userId: String, trusted: Boolean) {
        val value = if (trusted) 1L else 0L
        // Both trust columns get the same value on every key row of the user.
        queries.keyInfoUpdateTrustByUser(value, value, userId)
        // Only true sets verified-once; false does not clear it.
        if (trusted) queries.xsignSetVerifiedOnce(userId)
    }

    fun markMasterKeyAsLocallyTrusted(userId: String) {
        // Maps each row only to test isMasterKey, then sets local trust to 1 by row id and leaves
        // the cross-signed column unchanged.
        queries.keyInfoSelectByUser(userId).executeAsList().map { it as Key_info }
                .filter { mapper.map(userId, it).isMasterKey }
                .forEach { queries.keyInfoUpdateLocalTrust(1L, it.id) }
    }

    fun pinMasterKey(userId: String, masterKey: String) = queries.identityPinUpsert(userId, masterKey)

    /**
     * Null when the user has no pinned key.
     */
    fun getPinnedMasterKey(userId: String): String? = queries.identityPinSelect(userId).executeAsOneOrNull() as String?
}
