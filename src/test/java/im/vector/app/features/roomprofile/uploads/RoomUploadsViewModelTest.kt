package im.vector.app.features.roomprofile.uploads

import android.net.Uri
import android.os.Looper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.SyncConfig
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The room's uploads: images and videos go to the media tab, other files to the files tab, plain text nowhere. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomUploadsViewModelTest {

    private fun <S> await(state: () -> S, check: (S) -> Boolean): S {
        repeat(500) {
            val current = state()
            if (check(current)) return current
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return state()
    }

    private fun signIn(baseUrl: String): Session = runBlocking {
        val fallback = object : RoomDisplayNameFallbackProvider {
            override fun excludedUserIds(roomId: String) = emptyList<String>()
        }
        runCatching { androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), androidx.work.Configuration.Builder().build()) }
        val matrix = Matrix(RuntimeEnvironment.getApplication(), MatrixConfiguration("test", null, fallback, false, emptyList(), SyncConfig(), null))
        matrix.authenticationService.getLoginFlow(HomeServerConnectionConfig(Uri.parse(baseUrl)))
        matrix.authenticationService.getLoginWizard().login("alice", "secret", "Phone", null).apply { open(); syncService().startSync(true) }
    }

    @Test
    fun mediaAndFilesAreSplitAndTextIsLeftOut() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val room = TwoUsersInRoom()
        try {
            val send = { json: String -> room.bob.post("rooms/${room.roomId}/send/m.room.message", json) }
            send("""{"msgtype":"m.image","body":"cat.png","url":"mxc://localhost/cat","info":{"mimetype":"image/png","w":10,"h":20}}""")
            send("""{"msgtype":"m.text","body":"hello"}""")
            send("""{"msgtype":"m.file","body":"notes.pdf","url":"mxc://localhost/notes","info":{"mimetype":"application/pdf"}}""")
            send("""{"msgtype":"m.video","body":"clip.mp4","url":"mxc://localhost/clip","info":{"mimetype":"video/mp4"}}""")
            val session = signIn(room.baseUrl)
            await({ session.getRoom(room.roomId) }) { it != null }

            // The view model keeps the resolver without using it: a bare instance stands for it.
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            val resolver = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, PreservedAttachmentResolver::class.java) as PreservedAttachmentResolver
            val viewModel = RoomUploadsViewModel(RoomUploadsViewState(room.roomId), session, resolver)
            val state = await({ withState(viewModel) { it } }) { it.mediaEvents.size + it.fileEvents.size >= 3 }
            assertEquals(listOf("clip.mp4", "cat.png"), state.mediaEvents.map { it.content?.get("body") })
            assertEquals(listOf("notes.pdf"), state.fileEvents.map { it.content?.get("body") })
            session.syncService().stopSync()
        } finally {
            room.server.stop()
        }
    }
}
