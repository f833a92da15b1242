/*
 * Signs alice in, opens the room, grants fine location permission and gives Robolectric's
 * LocationManager a GPS fix, then shares it from the composer's attachment panel. The test passes
 * once bob, reading the room's messages over HTTP, finds m.location content whose geo URI holds
 * the simulated coordinates.
 */
package im.vector.app.features.location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout
import im.vector.app.features.imagepack.openRoomFromStart
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.follow
import im.voyage.app.R
import okhttp3.Request
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing a location from the composer's attachment panel, as alice does with bob in the room, through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LocationSharingTest {
    private val room = TwoUsersInRoom()
    /**
     * Kept so tearDown can stop the sync of the session the test opened; null if the test fails
     * before that.
     */
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    @Test
    fun theLocationButtonPicksTheDevicesLocationWhichIsSentIntoTheRoom() {
        val graph = SignedInGraph(room.server)
        val screen = openRoomFromStart(graph).also { session = graph.session }
        val app = RuntimeEnvironment.getApplication()
        // Granted before the picker opens, so it starts with location access already given.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // 48.85 and 2.35 are the values searched for at the end, as geo:48.85,2.35.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85; longitude = 2.35 })
        (screen.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout).views.attachmentButton.performClick()
        screen.findViewById<View>(R.id.attachmentLocationButton)!!.performClick()
        val picker = follow(screen) as LocationSharingActivity
        // await waits until the share button is enabled, then taps it.
        await { picker.findViewById<View>(R.id.locationSharingShareButton)?.takeIf { it.isEnabled } }.performClick()
        // dir=b reads backwards from the room's latest event, so a message just sent is in the
        // first page.
        val messages = Request.Builder().url("${room.baseUrl}_matrix/client/v3/rooms/${room.roomId}/messages?dir=b").build()
        // Polled until the body holds the exact location fragment, written with no space after
        // each colon.
        await { room.bob.http.newCall(messages).execute().use { it.body!!.string() }.takeIf { "\"m.location\":{\"uri\":\"geo:48.85,2.35\"}" in it } }
    }
}
