package im.vector.app.features.autocomplete.member

import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.CharPolicy
import im.vector.app.features.autocomplete.ReplaceQueryCallback
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.SyncConfig
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Typing `@` lists the room's members whose name or id holds what follows, and `@room`; a pick puts the member's id in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutocompleteMemberPresenterTest {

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
    fun membersMatchingTheQueryAreListedAndAPickPutsTheirIdIn() {
        val twoUsers = TwoUsersInRoom()
        try {
            val session = signIn(twoUsers.baseUrl)
            var room = session.getRoom(twoUsers.roomId)
            var waited = 0
            while (room?.membershipService()?.getRoomMembers(RoomMemberQueryParams.Builder().build())?.size != 2 && waited++ < 1000) {
                Thread.sleep(10)
                room = session.getRoom(twoUsers.roomId)
            }
            val context = RuntimeEnvironment.getApplication()
            val presenter = AutocompleteMemberPresenter(context, room!!)
            val editText = EditText(context)
            Autocomplete.on<AutocompleteMemberItem>(editText).with(CharPolicy('@')).with(presenter)
                    .with(ReplaceQueryCallback('@', AutocompleteMemberPresenter::textOf)).build()

            editText.text.insert(0, "hi @")
            assertEquals(listOf("@room", "@alice:localhost", "@bob:localhost"), presenter.adapter.rows.map { AutocompleteMemberPresenter.textOf(it.item) })
            editText.text.insert(editText.selectionEnd, "BO")
            assertEquals(listOf("@bob:localhost"), presenter.adapter.rows.map { AutocompleteMemberPresenter.textOf(it.item) })
            val holder = presenter.adapter.onCreateViewHolder(FrameLayout(context), 0)
            presenter.adapter.onBindViewHolder(holder, 0)
            holder.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("hi @bob:localhost ", editText.text.toString())
            session.syncService().stopSync()
        } finally {
            twoUsers.server.stop()
        }
    }
}
