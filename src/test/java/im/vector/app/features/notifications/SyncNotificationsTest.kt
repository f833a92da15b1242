package im.vector.app.features.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What another user sends shows as a system notification of its room, as the push rules say, while the session syncs. */
@RunWith(RobolectricTestRunner::class)
class SyncNotificationsTest {
    private val room = TwoUsersInRoom()

    @After
    fun stop() = room.server.stop()

    @Test
    fun aMessageAndAnInviteFromBobShowAsNotifications() {
        val session = SignedInGraph(room.server).session.apply { open(); syncService().startSync(true) }
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        await { session.syncService().hasAlreadySynced().takeIf { it } }
        room.bob.putAt("rooms/${room.roomId}/send/m.room.message/t1", """{"msgtype":"m.text","body":"lunch?"}""")
        val other = room.bob.createPublicRoom()
        room.bob.post("rooms/$other/invite", """{"user_id":"${room.alice.userId}"}""")
        // The sender is shown by the name the session knows, else by id.
        fun texts() = manager.allNotifications.map { it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString().replace(room.bob.userId, "bob") }.sorted()
        assertEquals(listOf("bob invited you", "bob: lunch?"), await({ texts() }) { it.size == 2 })
        session.syncService().stopSync()
    }
}
