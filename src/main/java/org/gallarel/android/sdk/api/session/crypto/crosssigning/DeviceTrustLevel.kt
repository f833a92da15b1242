package org.gallarel.android.sdk.api.session.crypto.crosssigning

/**
 * How a device or a cross-signing key is trusted: through a cross-signing chain, or locally by a
 * verification on this device. Null means not known yet.
 */
data class DeviceTrustLevel(
        val crossSigningVerified: Boolean?,
        val locallyVerified: Boolean?
) {
    fun isVerified() = crossSigningVerified == true || locallyVerified == true

    fun isCrossSigningVerified() = crossSigningVerified == true

    fun isLocallyVerified() = locallyVerified
}
