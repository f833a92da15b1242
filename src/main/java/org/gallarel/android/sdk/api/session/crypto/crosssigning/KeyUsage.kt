package org.gallarel.android.sdk.api.session.crypto.crosssigning

/**
 * The usage of a cross-signing key, as the protocol names it.
 */
enum class KeyUsage(val value: String) {
    MASTER("master"),
    SELF_SIGNING("self_signing"),
    USER_SIGNING("user_signing")
}
