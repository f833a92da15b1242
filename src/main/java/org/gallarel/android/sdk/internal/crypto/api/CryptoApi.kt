/*
 * Retrofit declaration of the homeserver calls used by the crypto code. Every method is a suspend
 * function whose path starts with the v3 prefix; its response body is decoded into the return
 * type, or ignored when there is none. Map bodies carry @JvmSuppressWildcards so Retrofit sees a
 * plain Map<String, Object> type instead of a wildcard type it cannot convert.
 */
package org.gallarel.android.sdk.internal.crypto.api

import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo
import org.gallarel.android.sdk.internal.crypto.model.rest.DeleteDeviceParams
import org.gallarel.android.sdk.internal.crypto.model.rest.DeleteDevicesParams
import org.gallarel.android.sdk.internal.crypto.model.rest.DevicesListResponse
import org.gallarel.android.sdk.internal.crypto.model.rest.KeyChangesResponse
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysClaimBody
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysClaimResponse
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysQueryBody
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysQueryResponse
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysUploadBody
import org.gallarel.android.sdk.internal.crypto.model.rest.KeysUploadResponse
import org.gallarel.android.sdk.internal.crypto.model.rest.SendToDeviceBody
import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The homeserver's endpoints for end-to-end encryption: devices, device and one-time keys,
 * cross-signing keys and signatures, to-device messages.
 */
interface CryptoApi {
    /**
     * Lists the account's devices.
     */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "devices")
    suspend fun getDevices(): DevicesListResponse

    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "devices/{deviceId}")
    suspend fun getDeviceInfo(@Path("deviceId") deviceId: String): DeviceInfo

    /** Body {display_name}. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "devices/{deviceId}")
    suspend fun updateDeviceInfo(@Path("deviceId") deviceId: String, @Body body: Map<String, @JvmSuppressWildcards Any>)

    @HTTP(path = NetworkConstants.URI_API_PREFIX_PATH_V3 + "devices/{deviceId}", method = "DELETE", hasBody = true)
    suspend fun deleteDevice(@Path("deviceId") deviceId: String, @Body params: DeleteDeviceParams)

    /**
     * Deletes several devices in one request; because it is a POST, the params travel as an
     * ordinary body.
     */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "delete_devices")
    suspend fun deleteDevices(@Body params: DeleteDevicesParams)

    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "keys/upload")
    suspend fun uploadKeys(@Body body: KeysUploadBody): KeysUploadResponse

    /**
     * Queries the published keys of the users named in the body.
     */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "keys/query")
    suspend fun downloadKeysForUsers(@Body params: KeysQueryBody): KeysQueryResponse

    /**
     * Claims one-time keys for the devices named in the body.
     */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "keys/claim")
    suspend fun claimOneTimeKeysForUsersDevices(@Body body: KeysClaimBody): KeysClaimResponse

    /**
     * Returns the users whose keys changed between the from and to sync tokens.
     */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "keys/changes")
    suspend fun getKeyChanges(@Query("from") oldToken: String, @Query("to") newToken: String): KeyChangesResponse

    /** Body {master_key, self_signing_key, user_signing_key, auth}. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "keys/device_signing/upload")
    suspend fun uploadSigningKeys(@Body body: Map<String, @JvmSuppressWildcards Any>): Map<String, Any>

    /** Body user id to key id to the signed object; answers {failures}. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "keys/signatures/upload")
    suspend fun uploadSignatures(@Body body: Map<String, @JvmSuppressWildcards Any>): Map<String, Any>

    /**
     * The transaction id is part of the path, so resending with the same id targets the same
     * request rather than a new one.
     */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "sendToDevice/{eventType}/{txnId}")
    suspend fun sendToDevice(@Path("eventType") eventType: String, @Path("txnId") transactionId: String, @Body body: SendToDeviceBody)
}
