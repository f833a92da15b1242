/*
 * Asks the homeserver which server software and version it runs.
 */
package org.gallarel.android.sdk.internal.federation

import org.gallarel.android.sdk.api.federation.FederationVersion
import org.gallarel.android.sdk.internal.network.executeRequest

/** Asks the homeserver which server software and version it runs. */
class DefaultGetFederationVersionTask(private val federationAPI: FederationAPI) {
    suspend fun execute(): FederationVersion {
        // If "server" is missing or is not a map, server is null.
        val server = executeRequest(null) { federationAPI.getVersion() }["server"] as? Map<*, *>
        // Name or version becomes null when missing or not a string, so a partial answer still
        // gives a version object.
        return FederationVersion(name = server?.get("name") as? String, version = server?.get("version") as? String)
    }
}
