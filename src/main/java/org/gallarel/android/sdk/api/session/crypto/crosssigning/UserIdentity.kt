package org.gallarel.android.sdk.api.session.crypto.crosssigning

/**
 * The three cross-signing public keys of a user, as the server hands them out.
 */
data class UserIdentity(
        val masterKey: CryptoCrossSigningKey?,
        val selfSigningKey: CryptoCrossSigningKey?,
        val userSigningKey: CryptoCrossSigningKey?
)
