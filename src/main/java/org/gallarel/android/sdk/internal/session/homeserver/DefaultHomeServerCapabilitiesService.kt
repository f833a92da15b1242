package org.gallarel.android.sdk.internal.session.homeserver

import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilities
import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilitiesService
import org.gallarel.android.sdk.internal.auth.version.Versions
import org.gallarel.android.sdk.internal.auth.version.doesServerSupportLogoutDevices
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.media.AuthenticatedMediaAPI
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported

/**
 * The homeserver's capabilities, read from its capabilities, versions and media config endpoints
 * and kept in memory until the next refresh.
 */
class DefaultHomeServerCapabilitiesService(
        private val capabilitiesAPI: CapabilitiesAPI,
        private val authenticatedMediaAPI: AuthenticatedMediaAPI,
        private val isAuthenticatedMediaSupported: DefaultIsAuthenticatedMediaSupported,
        private val globalErrorReceiver: GlobalErrorHandler?
) : HomeServerCapabilitiesService {
    @Volatile
    private var capabilities = HomeServerCapabilities()

    override suspend fun refreshHomeServerCapabilities() {
        val versions = executeRequest(globalErrorReceiver) { capabilitiesAPI.getVersions() }
        val caps = executeRequest(globalErrorReceiver) { capabilitiesAPI.getCapabilities() }.capabilities.orEmpty()
        val authenticatedMedia = versions.supports("v1.11")
        isAuthenticatedMediaSupported.supported = authenticatedMedia
        // The media config is only asked for where authenticated media exists; without it the limit stays unknown.
        val mediaConfig = if (authenticatedMedia) {
            runCatching { executeRequest(globalErrorReceiver) { authenticatedMediaAPI.getMediaConfig() } }.getOrNull()
        } else null
        fun enabled(name: String) = caps[name]?.get("enabled") as? Boolean ?: true
        capabilities = HomeServerCapabilities(
                canChangePassword = enabled("m.change_password"),
                canChangeDisplayName = enabled("m.set_displayname"),
                canChangeAvatar = enabled("m.set_avatar_url"),
                canChange3pid = enabled("m.3pid_changes"),
                maxUploadFileSize = mediaConfig?.maxUploadSize ?: HomeServerCapabilities.MAX_UPLOAD_FILE_SIZE_UNKNOWN,
                lastVersionIdentityServerSupported = versions.supports("r0.6.0") || versions.supports("v1.1"),
                canUseThreading = versions.supports("v1.4"),
                canControlLogoutDevices = versions.doesServerSupportLogoutDevices(),
                canLoginWithQrCode = caps["m.get_login_token"]?.get("enabled") == true,
                canUseThreadReadReceiptsAndNotifications = versions.supports("v1.4"),
                canUseAuthenticatedMedia = authenticatedMedia,
        )
    }

    override fun getHomeServerCapabilities(): HomeServerCapabilities = capabilities

    private fun Versions.supports(version: String) = supportedVersions.orEmpty().contains(version)
}
