/*
 * Sends a custom to-device event from alice to bob's device through DefaultToDeviceService and
 * DefaultSendToDeviceTask. It then reads bob's sync as raw JSON over HTTP. The server is created
 * and started when JUnit creates the class, once for each test, and stopped after each.
 */
package org.gallarel.android.sdk.internal.session.todevice

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.gallarel.android.sdk.internal.crypto.CryptoTestLogin
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An event sent to another user's device reaches that device's next sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultToDeviceServiceTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val server = StandInServer().start(0).apply {
        createUser("alice", "secret")
        createUser("bob", "secret")
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun anEventSentToADeviceReachesItsSync() = runBlocking {
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val alice = CryptoTestLogin(baseUrl, "alice", folder.root)
        val bob = CryptoTestLogin(baseUrl, "bob", folder.root)
        // The task is built from alice's retrofit and error handler, so the event goes out as
        // alice.
        val service = DefaultToDeviceService(DefaultSendToDeviceTask(alice.retrofit.create(CryptoApi::class.java), alice.errorHandler))

        // Targets map each user id to a list of device ids, here only bob's current device, and
        // the last map is the event content.
        service.sendToDevice("org.example.ping", mapOf(bob.credentials.userId to listOf(bob.credentials.deviceId)), mapOf("n" to 1))

        val sync = bob.http.newCall(Request.Builder().url(baseUrl + "_matrix/client/v3/sync").build()).execute()
                .use { it.body!!.string() }
        // The regex does not parse the JSON; it only checks that the event type appears after a
        // to_device key, and since '.' does not match line breaks both must be on one line.
        assertTrue(sync, Regex("\"to_device\".*\"org.example.ping\"").containsMatchIn(sync))
    }
}
