package org.gallarel.android.sdk.internal.session

import im.vector.stubs.StandInServer
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.internal.auth.AuthAPI
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import retrofit2.Retrofit

/** A user signed in on the stand-in server, with an HTTP client and a Retrofit that send the user's access token. */
class StandInLogin(val credentials: Credentials, val http: OkHttpClient, val retrofit: Retrofit) {
    val userId: String get() = credentials.userId

    companion object {
        suspend fun login(server: StandInServer, user: String, password: String = "secret"): StandInLogin =
                login("http://127.0.0.1:${server.port()}/", user, password)

        suspend fun login(baseUrl: String, user: String, password: String = "secret"): StandInLogin {
            val factory = RetrofitFactory(MoshiProvider.providesMoshi())
            val credentials = factory.create(OkHttpClient(), baseUrl).create(AuthAPI::class.java).login(mapOf(
                    "type" to "m.login.password",
                    "identifier" to mapOf("type" to "m.id.user", "user" to user),
                    "password" to password,
            ))
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${credentials.accessToken}").build())
            }.build()
            return StandInLogin(credentials, client, factory.create(client, baseUrl))
        }
    }
}
