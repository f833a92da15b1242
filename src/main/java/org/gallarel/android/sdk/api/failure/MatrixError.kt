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
        const val M_UNKNOWN = "M_UNKNOWN"
        const val M_UNKNOWN_TOKEN = "M_UNKNOWN_TOKEN"
        const val M_MISSING_TOKEN = "M_MISSING_TOKEN"
        const val M_BAD_JSON = "M_BAD_JSON"
        const val M_NOT_JSON = "M_NOT_JSON"
        const val M_NOT_FOUND = "M_NOT_FOUND"
        const val M_LIMIT_EXCEEDED = "M_LIMIT_EXCEEDED"
        const val M_USER_IN_USE = "M_USER_IN_USE"
        const val M_INVALID_USERNAME = "M_INVALID_USERNAME"
        const val M_WEAK_PASSWORD = "M_WEAK_PASSWORD"
        const val M_CONSENT_NOT_GIVEN = "M_CONSENT_NOT_GIVEN"
        const val M_RESOURCE_LIMIT_EXCEEDED = "M_RESOURCE_LIMIT_EXCEEDED"
        const val M_THREEPID_IN_USE = "M_THREEPID_IN_USE"
        const val M_THREEPID_NOT_FOUND = "M_THREEPID_NOT_FOUND"
        const val M_UNRECOGNIZED = "M_UNRECOGNIZED"
        const val M_USER_DEACTIVATED = "M_USER_DEACTIVATED"
    }
}
