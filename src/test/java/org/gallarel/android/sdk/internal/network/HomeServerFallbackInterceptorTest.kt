package org.gallarel.android.sdk.internal.network

import android.net.Uri
import com.squareup.moshi.Moshi
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.internal.auth.AuthAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeServerFallbackInterceptorTest {
    @Test
    fun aMirrorThatCannotBeReachedGivesWayToTheNext() = runBlocking {
        val server = StandInServer().start(0)
        try {
            // A port that was free a moment ago has nobody listening.
            val deadPort = ServerSocket(0).use { it.localPort }
            val dead = "http://127.0.0.1:$deadPort/"
            val live = "http://127.0.0.1:${server.port()}/"
            val config = HomeServerConnectionConfig(Uri.parse(dead), homeServerMirrorUris = listOf(live))
            val tracker = HomeServerFallbackTracker(SessionParams(Credentials("@a:localhost", "t", null, null, "D"), config, true, LoginType.PASSWORD))
            val client = OkHttpClient.Builder().addInterceptor(HomeServerFallbackInterceptor(tracker)).build()
            val authAPI = RetrofitFactory(Moshi.Builder().build()).create(client, dead).create(AuthAPI::class.java)

            assertTrue(authAPI.versions().supportedVersions.isNotEmpty())
            assertEquals(live, tracker.active)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aCancelledCallLeavesTheActiveMirrorInPlace() {
        val first = "http://127.0.0.1:1/"
        val config = HomeServerConnectionConfig(Uri.parse(first), homeServerMirrorUris = listOf("http://127.0.0.1:2/"))
        val tracker = HomeServerFallbackTracker(SessionParams(Credentials("@a:localhost", "t", null, null, "D"), config, true, LoginType.PASSWORD))
        val client = OkHttpClient.Builder().addInterceptor(HomeServerFallbackInterceptor(tracker)).build()
        val call = client.newCall(Request.Builder().url(first + "_matrix/client/versions").build())

        call.cancel()
        assertThrows(IOException::class.java) { call.execute() }
        assertEquals(first, tracker.active)
    }

    @Test
    fun theFirstAddressIsTriedAgainOnceEveryAddressWasDown() = runBlocking {
        val primaryPort = ServerSocket(0).use { it.localPort }
        val mirrorPort = ServerSocket(0).use { it.localPort }
        val primary = "http://127.0.0.1:$primaryPort/"
        val config = HomeServerConnectionConfig(Uri.parse(primary), homeServerMirrorUris = listOf("http://127.0.0.1:$mirrorPort/"))
        val tracker = HomeServerFallbackTracker(SessionParams(Credentials("@a:localhost", "t", null, null, "D"), config, true, LoginType.PASSWORD))
        val client = OkHttpClient.Builder().addInterceptor(HomeServerFallbackInterceptor(tracker)).build()
        val authAPI = RetrofitFactory(Moshi.Builder().build()).create(client, primary).create(AuthAPI::class.java)
        assertTrue(runCatching { authAPI.versions() }.isFailure)

        // The homeserver comes back at its first address.
        val server = StandInServer().start(primaryPort)
        try {
            assertTrue(authAPI.versions().supportedVersions.isNotEmpty())
            assertEquals(primary, tracker.active)
        } finally {
            server.stop()
        }
    }
}
