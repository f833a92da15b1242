/*
 * Holds the capabilities as one immutable value. By default password, display name, avatar and
 * third-party id changes are allowed, the upload size is unknown, the two URLs and the issuer are
 * null, and every other flag is false.
 */
package org.gallarel.android.sdk.api.session.homeserver

/** What the homeserver of a session allows and supports, as last fetched. */
data class HomeServerCapabilities(
        val canChangePassword: Boolean = true,
        val canChangeDisplayName: Boolean = true,
        val canChangeAvatar: Boolean = true,
        val canChange3pid: Boolean = true,
        /** In bytes; [MAX_UPLOAD_FILE_SIZE_UNKNOWN] when the server did not say. */
        val maxUploadFileSize: Long = MAX_UPLOAD_FILE_SIZE_UNKNOWN,
        val lastVersionIdentityServerSupported: Boolean = false,
        val defaultIdentityServerUrl: String? = null,
        val canUseThreading: Boolean = false,
        val canControlLogoutDevices: Boolean = false,
        val canLoginWithQrCode: Boolean = false,
        val canUseThreadReadReceiptsAndNotifications: Boolean = false,
        val canRemotelyTogglePushNotificationsOfDevices: Boolean = false,
        val canRedactEventWithRelations: Boolean = false,
        val canViewUnredactedContent: Boolean = false,
        val externalAccountManagementUrl: String? = null,
        val authenticationIssuer: String? = null,
        val canUseAuthenticatedMedia: Boolean = false,
        val forgetForcedUponLeave: Boolean = false,
        val canBlockInvites: Boolean = false,
        val canUseSimplifiedSlidingSync: Boolean = false,
        val canUsePaginatedSync: Boolean = false,
        val canUseSlidingSyncProfiles: Boolean = false,
) {
    companion object {
        /**
         * A negative marker that no real size can equal. Compare maxUploadFileSize with it before
         * using it as a limit. Otherwise a check like size > maxUploadFileSize would reject every
         * file, since any size of 0 or more is greater than -1.
         */
        const val MAX_UPLOAD_FILE_SIZE_UNKNOWN = -1L
    }
}
