package org.gallarel.android.sdk.internal.session.account

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.POST

/** The homeserver's endpoints for the account: password, deactivation, third-party ids; each method is one endpoint a task of the SDK calls. */
interface AccountAPI {
    /** Body {"auth": ..., "new_password": ..., "logout_devices": ...}. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/password")
    suspend fun changePassword(@Body params: Map<String, @JvmSuppressWildcards Any?>)

    /** Body {"auth": ..., "erase": ...}. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "account/deactivate")
    suspend fun deactivate(@Body params: Map<String, @JvmSuppressWildcards Any?>)
}
