package org.gallarel.android.sdk.internal.session.media

/** The media endpoints the homeserver serves: the authenticated client API when it has it, else the legacy one. */
internal class MediaAPIProvider(
        private val isAuthenticatedMediaSupported: DefaultIsAuthenticatedMediaSupported,
        private val authenticatedMediaAPI: AuthenticatedMediaAPI,
        private val unauthenticatedMediaAPI: UnauthenticatedMediaAPI,
) {
    suspend fun getPreviewUrlData(url: String, timestamp: Long?): Map<String, Any> =
            if (isAuthenticatedMediaSupported()) authenticatedMediaAPI.getPreviewUrlData(url, timestamp)
            else unauthenticatedMediaAPI.getPreviewUrlData(url, timestamp)
}
