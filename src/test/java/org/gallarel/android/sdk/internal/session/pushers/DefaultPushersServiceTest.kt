package org.gallarel.android.sdk.internal.session.pushers

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.pushers.HttpPusher
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A device's http pusher registered, turned off and removed on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultPushersServiceTest {
    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    private fun pusher(key: String) = HttpPusher(key, "im.voyage.app", "mobile", "en", "Voyage", "Alice's phone",
            "https://push.example.org/_matrix/push/v1/notify", enabled = true, deviceId = null, append = false, withEventIdOnly = true)

    @Test
    fun aPusherIsRegisteredToggledAndRemoved() = runBlocking {
        server.createUser("alice", "secret")
        val api = StandInLogin.login(server, "alice").retrofit.create(PushersAPI::class.java)
        val service = DefaultPushersService(DefaultGetPushersTask(api, null), DefaultAddPusherTask(api, null),
                DefaultTogglePusherTask(api, null), DefaultRemovePusherTask(api, null))

        service.addHttpPusher(pusher("key-1"))
        val registered = service.getPushers().single()
        assertEquals("key-1", registered.pushkey)
        assertEquals("event_id_only", registered.data["format"])

        // The same key set again without append replaces the pusher rather than adding one.
        service.addHttpPusher(pusher("key-1").copy(deviceDisplayName = "Alice's tablet"))
        assertEquals("Alice's tablet", service.getPushers().single().deviceDisplayName)

        service.togglePusher(service.getPushers().single(), false)
        assertFalse(service.getPushers().single().enabled!!)

        service.removeHttpPusher("key-1", "im.voyage.app")
        assertTrue(service.refreshPushers().isEmpty())
    }
}
