package org.gallarel.android.sdk.internal.session

import im.vector.stubs.StandInServer
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.internal.auth.AuthAPI
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import retrofit2.Retrofit

/** A user signed in on the stand-in server, with a Retrofit that sends the user's access token. */
class StandInLogin(val userId: String, val retrofit: Retrofit) {
    companion object {
        suspend fun login(server: StandInServer, user: String, password: String = "secret"): StandInLogin {
            val baseUrl = "http://127.0.0.1:${server.port()}/"
            val factory = RetrofitFactory(MoshiProvider.providesMoshi())
            val credentials = factory.create(OkHttpClient(), baseUrl).create(AuthAPI::class.java).login(mapOf(
                    "type" to "m.login.password",
                    "identifier" to mapOf("type" to "m.id.user", "user" to user),
                    "password" to password,
            ))
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${credentials.accessToken}").build())
            }.build()
            return StandInLogin(credentials.userId, factory.create(client, baseUrl))
        }
    }
}
