package org.gallarel.android.sdk.api

import android.net.Uri
import im.vector.stubs.StandInServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.summary.testConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The SDK as the app starts it: a Matrix signs in on the stand-in server, and its session's sync brings in the user's rooms. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MatrixTest {
    @Test
    fun aSessionSignedInThroughMatrixSyncsItsRooms() = runBlocking {
        val server = StandInServer().start(0)
        try {
            server.createUser("alice", "secret")
            val baseUrl = "http://127.0.0.1:${server.port()}/"
            val roomId = StandInClient(baseUrl, "alice").createPublicRoom()
            runCatching { androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), androidx.work.Configuration.Builder().build()) }
            val matrix = Matrix(RuntimeEnvironment.getApplication(), testConfiguration())
            val auth = matrix.authenticationService
            auth.getLoginFlow(HomeServerConnectionConfig(Uri.parse(baseUrl)))
            val session = auth.getLoginWizard().login("alice", "secret", "Phone", null)
            session.open()
            session.syncService().startSync(true)
            withTimeout(20_000) { while (session.roomService().getRoomSummary(roomId) == null) delay(50) }
            assertEquals("@alice:localhost", session.sessionParams.credentials.userId)
            session.syncService().stopSync()
        } finally {
            server.stop()
        }
    }
}
