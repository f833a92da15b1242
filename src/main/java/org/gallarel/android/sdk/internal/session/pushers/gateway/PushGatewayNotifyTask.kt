package org.gallarel.android.sdk.internal.session.pushers.gateway

import dagger.Lazy
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** A push gateway's endpoint; its URL is the pusher's. */
interface PushGatewayAPI {
    @POST
    suspend fun notify(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Map<String, Any?>
}

/** The gateway refused the pusher's key: it will not push to this device. */
class PushGatewayRejectedException(pushKey: String) : Exception("The push gateway rejected $pushKey")

/** Asks the push gateway at [url] to push a test notification of [eventId] to the device of [pushKey]. */
class PushGatewayNotifyTask(private val retrofitFactory: RetrofitFactory, private val okHttpClient: Lazy<OkHttpClient>) {
    suspend fun execute(url: String, appId: String, pushKey: String, eventId: String) {
        val api = retrofitFactory.create(okHttpClient, url.substringBefore("/_matrix/") + "/").create(PushGatewayAPI::class.java)
        val body = mapOf("notification" to mapOf("event_id" to eventId, "devices" to listOf(mapOf("app_id" to appId, "pushkey" to pushKey))))
        val rejected = executeRequest(null) { api.notify(url, body) }["rejected"] as? List<*>
        if (rejected.orEmpty().contains(pushKey)) throw PushGatewayRejectedException(pushKey)
    }
}
