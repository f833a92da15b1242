package org.gallarel.android.sdk.internal.session.homeserver

import org.gallarel.android.sdk.internal.auth.version.Versions
import retrofit2.http.GET

/** The homeserver's endpoints for the homeserver's capabilities, versions and media config; each method is one endpoint a task of the SDK calls. */
interface CapabilitiesAPI {
    @GET("_matrix/client/v3/capabilities")
    suspend fun getCapabilities(): GetCapabilitiesResult

    @GET("_matrix/client/versions")
    suspend fun getVersions(): Versions
}
