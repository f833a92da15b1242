package org.gallarel.android.sdk.api.federation

/** The federation side of the session's homeserver. */
interface FederationService {
    /** The name and version of the homeserver's software. */
    suspend fun getFederationVersion(): FederationVersion
}

/** The homeserver software's [name] and [version], as its federation API tells them. */
data class FederationVersion(
        val name: String?,
        val version: String?
)
