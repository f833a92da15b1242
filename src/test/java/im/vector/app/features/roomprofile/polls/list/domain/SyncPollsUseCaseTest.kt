/*
 * Runs SyncPollsUseCase end to end. alice creates a public room on a StandInServer and sends one
 * m.poll.start event through a raw HTTP PUT. She then signs in through the app's Matrix instance
 * and becomes the active session. The use case runs on an IO coroutine while the test thread pumps
 * the main looper, where the timeline delivers its pages. Afterwards the status must report a
 * completed backward sync over RoomPollDataSource.SYNC_WINDOW_DAYS, and GetPollsUseCase must list
 * just that poll.
 */
package im.vector.app.features.roomprofile.polls.list.domain

import android.os.Looper
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.SingleDependencyHolder
import im.vector.app.features.roomprofile.polls.list.data.RoomPollDataSource
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.eventId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The poll history as the room-profile graph builds it: a first sync loads a window of the room's timeline and finds its poll. */
@RunWith(RobolectricTestRunner::class)
class SyncPollsUseCaseTest {
    @Test
    fun aFirstSyncLoadsAWindowAndListsTheRoomsPoll() {
        val server = StandInServer().start(0)
        try {
            server.createUser("alice", "secret")
            val baseUrl = "http://127.0.0.1:${server.port()}/"
            val alice = StandInClient(baseUrl, "alice")
            val roomId = alice.createPublicRoom()
            val poll = """{"body":"Lunch?","m.poll.start":{"question":{"m.text":"Lunch?"},"max_selections":1,"answers":[{"id":"0","m.text":"Yes"}]}}"""
            // The path ends in the transaction id t1. The response body holds the new event's id,
            // which eventId reads out.
            val sent = alice.http.newCall(Request.Builder().url("${baseUrl}_matrix/client/v3/rooms/$roomId/send/m.poll.start/t1")
                    .put(poll.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
            val pollEventId = eventId(sent)

            val app = RuntimeEnvironment.getApplication() as VectorApplication
            val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
            val matrix = graph.providesMatrixProvider.get() as Matrix
            // The login flow is fetched for this homeserver before the wizard below logs in.
            runBlocking { matrix.authenticationService.getLoginFlow(org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig(android.net.Uri.parse(baseUrl))) }
            val session = runBlocking { matrix.authenticationService.getLoginWizard().login("alice", "secret", "Phone", null) }
            val holder = graph.activeSessionHolderProvider.get() as ActiveSessionHolder
            session.open()
            session.syncService().startSync(true)
            // Up to 500 rounds of 20 ms, about ten seconds, until sync has stored the room's
            // summary. Each round idles the main looper, so work that sync queued there can run.
            repeat(500) { if (session.getRoom(roomId)?.roomSummary() == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
            // The session becomes active only once the room is known, so RoomPollDataSource, which
            // is given the holder, finds a session that has it.
            holder.setActiveSession(session)

            val repository = SingleDependencyHolder(RoomPollDataSource(holder), 14)
            // The timeline delivers its pages on the main looper, so the use case runs beside it.
            val sync = GlobalScope.async(Dispatchers.IO) {
                SyncPollsUseCase(repository, SingleDependencyHolder(repository, 15), LoadMorePollsUseCase(repository)).execute(roomId)
            }
            // Up to 1000 rounds of 20 ms, idling the main looper each time until the coroutine
            // completes, so await below does not block on pages still queued there.
            repeat(1000) { if (!sync.isCompleted) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
            val status = runBlocking { sync.await() }

            assertTrue(status.hasCompletedASyncBackward)
            // daysSynced equal to one window shows that exactly one window was loaded.
            assertEquals(RoomPollDataSource.SYNC_WINDOW_DAYS, status.daysSynced)
            assertEquals(listOf(pollEventId), runBlocking { GetPollsUseCase(repository).execute(roomId).first() }.map { it.eventId })
            DisposePollHistoryUseCase(repository).execute(roomId)
            session.syncService().stopSync()
        } finally {
            // Runs even when an assertion fails, so the server never outlives the test.
            server.stop()
        }
    }
}
