/*
 * Tests the member autocomplete presenter over a real room with two joined users, wired to an
 * EditText through the Autocomplete library with '@' as trigger. ReplaceQueryCallback swaps the
 * typed query for the text that AutocompleteMemberPresenter.textOf gives for the picked item. The
 * test reads the adapter's rows after each insert, then creates and binds a row view and clicks it
 * to pick. The server is stopped in finally, so a failed assertion still frees it.
 */
package im.vector.app.features.autocomplete.member

import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.CharPolicy
import im.vector.app.features.autocomplete.ReplaceQueryCallback
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.app.features.settings.await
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

    @Test
    fun membersMatchingTheQueryAreListedAndAPickPutsTheirIdIn() {
        // TwoUsersInRoom provides the server, its base URL and a room that alice and bob are both
        // in.
        val twoUsers = TwoUsersInRoom()
        try {
            val session = signInThroughMatrix(twoUsers.baseUrl, "alice").apply { syncService().startSync(true) }
            // Waits until sync has brought the room and both of its members; with fewer, the row
            // list below would be short.
            val room = await { session.getRoom(twoUsers.roomId)?.takeIf { it.membershipService().getRoomMembers(RoomMemberQueryParams.Builder().build()).size == 2 } }
            val context = RuntimeEnvironment.getApplication()
            val presenter = AutocompleteMemberPresenter(context, room)
            val editText = EditText(context)
            Autocomplete.on<AutocompleteMemberItem>(editText).with(CharPolicy('@')).with(presenter)
                    .with(ReplaceQueryCallback('@', AutocompleteMemberPresenter::textOf)).build()

            // An empty query after '@' lists "@room" first, then both members.
            editText.text.insert(0, "hi @")
            assertEquals(listOf("@room", "@alice:localhost", "@bob:localhost"), presenter.adapter.rows.map { AutocompleteMemberPresenter.textOf(it.item) })
            // "BO" in upper case still matches bob, so matching ignores case; alice drops out.
            editText.text.insert(editText.selectionEnd, "BO")
            assertEquals(listOf("@bob:localhost"), presenter.adapter.rows.map { AutocompleteMemberPresenter.textOf(it.item) })
            // The row is built and bound by hand so that its click listener exists without a
            // RecyclerView.
            val holder = presenter.adapter.onCreateViewHolder(FrameLayout(context), 0)
            presenter.adapter.onBindViewHolder(holder, 0)
            holder.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The query "@BO" is replaced by bob's full id followed by one space.
            assertEquals("hi @bob:localhost ", editText.text.toString())
            session.syncService().stopSync()
        } finally {
            twoUsers.server.stop()
        }
    }
}
