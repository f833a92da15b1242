/*
 * Finds each of a user's keys by role, taking the first key in the list with that usage, and
 * counts the user trusted only when both the master and self-signing keys are verified.
 */
package org.gallarel.android.sdk.api.session.crypto.crosssigning

/**
 * A user's cross-signing keys and whether the user was verified once.
 */
data class MXCrossSigningInfo(
        val userId: String,
        val crossSigningKeys: List<CryptoCrossSigningKey>,
        val wasTrustedOnce: Boolean
) {
    /**
     * A missing key or a null trust level gives false. The user-signing key plays no part.
     */
    fun isTrusted(): Boolean = masterKey()?.trustLevel?.isVerified() == true &&
            selfSigningKey()?.trustLevel?.isVerified() == true

    fun masterKey(): CryptoCrossSigningKey? = crossSigningKeys.firstOrNull { it.isMasterKey }

    fun userKey(): CryptoCrossSigningKey? = crossSigningKeys.firstOrNull { it.isUserKey }

    fun selfSigningKey(): CryptoCrossSigningKey? = crossSigningKeys.firstOrNull { it.isSelfSigningKey }
}
