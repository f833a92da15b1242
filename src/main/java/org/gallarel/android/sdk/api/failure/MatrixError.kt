package org.gallarel.android.sdk.api.failure

/**
 * The error body a homeserver sends with a failed request: its `errcode`, `error` text and the
 * fields some codes carry.
 */
data class MatrixError(
        @JvmField val code: String,
        @JvmField val message: String,
        @JvmField val consentUri: String? = null,
        @JvmField val limitType: String? = null,
        @JvmField val adminUri: String? = null,
        @JvmField val retryAfterMillis: Long? = null,
        @JvmField val isSoftLogout: Boolean? = null,
) {
    companion object {
        const val M_FORBIDDEN = "M_FORBIDDEN"
        const val M_UNKNOWN_TOKEN = "M_UNKNOWN_TOKEN"
        const val M_LIMIT_EXCEEDED = "M_LIMIT_EXCEEDED"
        const val M_USER_IN_USE = "M_USER_IN_USE"
        const val M_INVALID_USERNAME = "M_INVALID_USERNAME"
        const val M_CONSENT_NOT_GIVEN = "M_CONSENT_NOT_GIVEN"
    }
}
