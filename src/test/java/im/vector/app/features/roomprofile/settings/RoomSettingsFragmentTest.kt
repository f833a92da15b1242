/*
 * Walks the room profile screens against a TwoUsersInRoom server with alice signed in, and checks
 * each change by reading the room's state through bob's HTTP client. The first test opens the
 * room, taps its toolbar and goes into Settings. It then edits name, topic and avatar through
 * dialogs and a picker result. The second test opens RoomProfileActivity directly and changes the
 * join rule in RoomJoinRuleActivity and history visibility in a bottom sheet. After each choice it
 * waits for the settings list to show the new value. Rows are found by their first text in a list
 * laid out 4000 pixels tall.
 */
package im.vector.app.features.roomprofile.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.imagepack.openRoomFromStart
import im.vector.app.features.roomprofile.RoomProfileActivity
import im.vector.app.features.roomprofile.RoomProfileFragment
import im.vector.app.features.roomprofile.settings.historyvisibility.RoomHistoryVisibilityBottomSheet
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.vector.app.follow
import im.voyage.app.R
import okhttp3.Request
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Room profile → Settings: the name, topic and avatar rows send the room's state; the join rule row opens its screen and the history row its sheet, and each choice reaches the room. */
@RunWith(RobolectricTestRunner::class)
class RoomSettingsFragmentTest {
    /**
     * A new room and server for each test. tearDown stops the server after every test.
     */
    private val room = TwoUsersInRoom()
    /**
     * Set by each test once it signs in, so tearDown can stop that session's sync. It stays null
     * if a test fails before signing in.
     */
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    /**
     * The raw JSON body of the state event of [type] as bob reads it over HTTP. Callers search it
     * for the expected value.
     */
    private fun stateSeenByBob(type: String) = room.bob.http.newCall(Request.Builder()
            .url(room.baseUrl + "_matrix/client/v3/rooms/${room.roomId}/state/$type").build()).execute().use { it.body!!.string() }

    /** The texts of the list's rows, one string a row, laid out whole so that no row falls below the screen. */
    private fun rows(list: RecyclerView) = laidOutRows(list).map { texts(it).joinToString(" ") }

    /**
     * The first row whose first text is title. first throws when none matches, so callers await
     * that row's text before calling this.
     */
    private fun row(list: RecyclerView, title: String) = laidOutRows(list).first { texts(it).firstOrNull() == title }

    @Test
    fun theNameTopicAndAvatarRowsSendTheRoomsState() {
        val app = RuntimeEnvironment.getApplication()
        // SignedInGraph signs alice in and makes her session active; the session is kept for
        // tearDown.
        val screen = openRoomFromStart(SignedInGraph(room.server).also { session = it.session })
        screen.findViewById<View>(R.id.roomToolbar)!!.performClick()
        val activity = follow(screen) as RoomProfileActivity
        // await retries until the profile fragment has a view, so the lookup runs on an inflated
        // layout.
        val profile = await { activity.supportFragmentManager.fragments.firstOrNull { it is RoomProfileFragment }?.view }.findViewById<RecyclerView>(R.id.matrixProfileRecyclerView)!!
        await { laidOutRows(profile).firstOrNull { texts(it).firstOrNull() == "Settings" } }.performClick()
        val settings = await { activity.supportFragmentManager.fragments.firstOrNull { it is RoomSettingsFragment && it.view != null } }
        val list = settings.requireView().findViewById<RecyclerView>(R.id.roomSettingsRecyclerView)!!
        /** Taps the row [title] and types [text] in the dialog that it opens. */
        fun edit(title: String, text: String) {
            await { laidOutRows(list).firstOrNull { texts(it).firstOrNull() == title } }.performClick()
            // The newest dialog is the one that the row's click has just opened.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.editText)!!.setText(text)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        edit("Name", "Trail Talk")
        edit("Topic", "Maps and boots")
        // waitFor retries both reads until each shows its text or ten seconds pass. Its result
        // goes to assertTrue.
        assertTrue(waitFor { "Trail Talk" in stateSeenByBob("m.room.name") && "Maps and boots" in stateSeenByBob("m.room.topic") })

        // An 8 x 8 PNG under the app's files, which FileProvider below turns into a content URI.
        val picture = File(app.filesDir, "media/room.png").apply { parentFile!!.mkdirs() }
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        await { laidOutRows(list).firstOrNull { texts(it).firstOrNull() == "Avatar" } }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        // The activity that the first avatar option started is answered with RESULT_OK and the
        // picture's URI, as a picker would answer it.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().setData(FileProvider.getUriForFile(app, "im.voyage.app.multipicker.fileprovider", picture)))
        assertTrue(waitFor { "mxc://" in stateSeenByBob("m.room.avatar") })
    }

    @Test
    fun joinRuleAndHistoryVisibilityChangesReachTheRoom() {
        // Here the session is opened and synced, and the room summary awaited, before the activity
        // starts.
        val session = SignedInGraph(room.server).session.apply { open(); syncService().startSync(true) }.also { session = it }
        await { session.getRoom(room.roomId)?.roomSummary() }
        val activity = Robolectric.buildActivity(RoomProfileActivity::class.java,
                RoomProfileActivity.newIntent(RuntimeEnvironment.getApplication(), room.roomId)).setup().get()
        fun <F : Fragment> fragment(type: Class<F>) = await { activity.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.view != null } }
        val profile = fragment(RoomProfileFragment::class.java).requireView().findViewById<RecyclerView>(R.id.matrixProfileRecyclerView)!!
        await { rows(profile).takeIf { "Settings" in it } }
        row(profile, "Settings").performClick()
        val list = fragment(RoomSettingsFragment::class.java).requireView().findViewById<RecyclerView>(R.id.roomSettingsRecyclerView)!!
        // Waits for the history row with its first value, so every row that row() looks up below
        // is already laid out.
        await { rows(list).takeIf { it.any { row -> row.startsWith("Who can read history Members only (since this option") } } }

        row(list, "Visibility").performClick()
        // Robolectric only records the intent that the Visibility row started, so the join rule
        // activity is built from it here.
        val joinRules = Robolectric.buildActivity(RoomJoinRuleActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val choices = await { joinRules.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.roomSettingsRecyclerView) }
        // The current rule, Public, carries a ✓ before another is chosen.
        await { rows(choices).takeIf { it.contains("✓ Public: anyone can find and join it") } }
        row(choices, "Ask to join: anyone can ask, members let them in").performClick()
        // Choosing a rule closes the screen. The state is read at once after that, so this expects
        // the knock rule to be sent by the time the activity is finishing.
        assertTrue(await({ joinRules.isFinishing }) { it })
        assertTrue(stateSeenByBob("m.room.join_rules").contains("\"knock\""))
        await { rows(list).takeIf { "Visibility Ask to join: anyone can ask, members let them in" in it } }

        row(list, "Who can read history").performClick()
        val settings = fragment(RoomSettingsFragment::class.java)
        // The sheet is a child fragment of the settings fragment, not of the activity.
        val sheet = await { settings.childFragmentManager.fragments.firstOrNull { it is RoomHistoryVisibilityBottomSheet }?.view }
                .findViewById<RecyclerView>(R.id.bottomSheetRecyclerView)!!
        await { rows(sheet).takeIf { "✓ Members only (since this option was chosen)" in it } }
        row(sheet, "Anyone").performClick()
        // Polls until bob reads world_readable, and the assertion fails if ten seconds pass
        // without it.
        await({ stateSeenByBob("m.room.history_visibility") }) { it.contains("world_readable") }.let { assertTrue(it.contains("world_readable")) }
        await { rows(list).takeIf { "Who can read history Anyone" in it } }
    }
}
