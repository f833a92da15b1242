package org.gallarel.android.sdk.internal.session.user.accountdata

import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

/** The homeserver's endpoints for account data; each method is one endpoint a task of the SDK calls. */
interface AccountDataAPI {
    /** Sets the user's account data of [type] to [params]. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_R0 + "user/{userId}/account_data/{type}")
    suspend fun setAccountData(
            @Path("userId") userId: String,
            @Path("type") type: String,
            @Body params: Any
    )

    /** Removes the user's account data of [type]. */
    @DELETE(NetworkConstants.URI_API_PREFIX_PATH_V3 + "user/{userId}/account_data/{type}")
    suspend fun deleteAccountData(@Path("userId") userId: String, @Path("type") type: String)
}
