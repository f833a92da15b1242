/*
 * Signs a user in with the password flow through AuthAPI on a plain OkHttpClient. It then wraps
 * the returned credentials with a client that adds the access token as a Bearer header to every
 * request, plus a Retrofit built on that client. Tests use login to get both, and testCapabilities
 * to wire a DefaultHomeServerCapabilitiesService from that Retrofit the way the session graph
 * does.
 */
package org.gallarel.android.sdk.internal.session

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.internal.auth.AuthAPI
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.session.homeserver.AuthMetadataAPI
import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI
import org.gallarel.android.sdk.internal.session.homeserver.DefaultGetHomeServerCapabilitiesTask
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.media.AuthenticatedMediaAPI
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.media.UnauthenticatedMediaAPI
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask
import retrofit2.Retrofit

/** A user signed in on the stand-in server, with an HTTP client and a Retrofit that send the user's access token. */
class StandInLogin(val credentials: Credentials, val http: OkHttpClient, val retrofit: Retrofit) {
    /**
     * Read from credentials each time rather than stored separately.
     */
    val userId: String get() = credentials.userId

    companion object {
        suspend fun login(server: StandInServer, user: String, password: String = "secret"): StandInLogin =
                login("http://127.0.0.1:${server.port()}/", user, password)

        /**
         * Each call makes a new RetrofitFactory and new OkHttp clients, so separate logins share
         * no connection pool.
         */
        suspend fun login(baseUrl: String, user: String, password: String = "secret"): StandInLogin {
            val factory = RetrofitFactory(MoshiProvider.providesMoshi())
            // The body is an m.login.password request with an m.id.user identifier. A failed login
            // throws here, which loginFails in the account tests relies on.
            val credentials = factory.create(OkHttpClient(), baseUrl).create(AuthAPI::class.java).login(mapOf(
                    "type" to "m.login.password",
                    "identifier" to mapOf("type" to "m.id.user", "user" to user),
                    "password" to password,
            ))
            // The interceptor sets the header on each request from credentials.accessToken,
            // replacing any Authorization header already present.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${credentials.accessToken}").build())
            }.build()
            // The same factory builds the authenticated Retrofit, so it uses the same Moshi as the
            // login call.
            return StandInLogin(credentials, client, factory.create(client, baseUrl))
        }
    }
}

/** The homeserver capabilities of [userId] over [database], asked of the server at [config] through [retrofit] and [http], as the session builds them. */
internal fun testCapabilities(retrofit: Retrofit, http: OkHttpClient, userId: String, config: HomeServerConnectionConfig, database: SessionSqlDatabaseImpl,
        stores: SessionStores, media: DefaultIsAuthenticatedMediaSupported = DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores)) =
        DefaultHomeServerCapabilitiesService(HomeServerCapabilitiesDataSource(database, Dispatchers.IO, stores),
                DefaultGetHomeServerCapabilitiesTask(retrofit.create(CapabilitiesAPI::class.java), retrofit.create(UnauthenticatedMediaAPI::class.java),
                        retrofit.create(AuthenticatedMediaAPI::class.java), database, Dispatchers.IO, stores, null,
                        DefaultGetWellknownTask({ http }, RetrofitFactory(MoshiProvider.providesMoshi())), DefaultClock(), config, userId,
                        retrofit.create(AuthMetadataAPI::class.java), media))
