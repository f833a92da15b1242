package org.gallarel.android.sdk.internal.crypto.api

import org.gallarel.android.sdk.internal.crypto.model.rest.KeysClaimBody
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysClaimResponse
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysQueryBody
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysQueryResponse
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysUploadBody
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysUploadResponse
import org.gallarel.android.sdk.internal.crypto.model.rest.SendToDeviceBody
import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The homeserver's endpoints for end-to-end encryption: device keys, one-time keys, to-device messages. */
interface CryptoApi {
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "keys/upload")
    suspend fun uploadKeys(@Body body: KeysUploadBody): KeysUploadResponse

    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "keys/query")
    suspend fun downloadKeysForUsers(@Body params: KeysQueryBody): KeysQueryResponse

    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "keys/claim")
    suspend fun claimOneTimeKeysForUsersDevices(@Body body: KeysClaimBody): KeysClaimResponse

    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "sendToDevice/{eventType}/{txnId}")
    suspend fun sendToDevice(@Path("eventType") eventType: String, @Path("txnId") transactionId: String, @Body body: SendToDeviceBody)
}
