package org.gallarel.android.sdk.api.session.crypto.crosssigning

/**
 * The private cross-signing keys (base64 seeds) that this device holds, each null when unknown.
 */
data class PrivateKeysInfo(
        val master: String? = null,
        val selfSigned: String? = null,
        val user: String? = null
) {
    fun allKnown() = master != null && selfSigned != null && user != null
}
