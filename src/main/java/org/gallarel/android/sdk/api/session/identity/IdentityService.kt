package org.gallarel.android.sdk.api.session.identity

/** The identity server the user chose, and the account this session has there. */
interface IdentityService {
    fun getCurrentIdentityServerUrl(): String?

    /** Chooses [url] as the identity server and opens an account there; returns the URL as stored. */
    suspend fun setNewIdentityServer(url: String): String
}
