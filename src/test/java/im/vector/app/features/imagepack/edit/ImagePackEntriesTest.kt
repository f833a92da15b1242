/*
 * Drives the app under Robolectric against the server from TwoUsersInRoom, reaching image packs
 * the way a user does. The room path goes from the room screen's toolbar to its profile, then to
 * the profile's Image packs row. The account path goes from home's drawer to settings, then to the
 * Image packs preference. Tests seed pack state over HTTP as alice or bob, walk screens with
 * follow and wait on laid-out rows with await. The graph field keeps the signed-in graph so
 * tearDown can stop its sync before the server.
 */
package im.vector.app.features.imagepack.edit

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.imagepack.openRoomFromStart
import im.vector.app.features.roomprofile.RoomProfileActivity
import im.vector.app.features.roomprofile.RoomProfileFragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsRootFragment
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.vector.app.follow
import im.vector.app.startApp
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.sync.SyncState
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** From the app's start, the room profile opens the room's image packs and the settings the account's; a pack opens in its editor. */
@RunWith(RobolectricTestRunner::class)
class ImagePackEntriesTest {
    private val room = TwoUsersInRoom()
    /**
     * Set by whichever path signs in, so tearDown can reach that session; it stays null if a test
     * fails before signing in.
     */
    private var graph: SignedInGraph? = null

    @After
    fun tearDown() {
        // The null checks skip this when no graph was made; sync is stopped before the server it
        // polls goes away.
        graph?.session?.syncService()?.stopSync()
        room.server.stop()
    }

    /** The room's pack list as alice reaches it: her room ([screen]), its profile, then the profile's "Image packs". */
    private fun openRoomPacks(screen: RoomDetailActivity = openRoomFromStart(SignedInGraph(room.server).also { graph = it })): ImagePackListActivity {
        // By default screen comes from a fresh SignedInGraph that is recorded in graph first; a
        // caller passing its own screen must have set graph itself. The toolbar click opens the
        // room profile.
        screen.findViewById<View>(R.id.roomToolbar)!!.performClick()
        val profile = follow(screen) as RoomProfileActivity
        // await retries until a RoomProfileFragment exists and has a view, and only then is its
        // list looked up.
        val profileList = await { profile.supportFragmentManager.fragments.firstOrNull { it is RoomProfileFragment }?.view }
                .findViewById<RecyclerView>(R.id.matrixProfileRecyclerView)!!
        // Waits until a laid-out row whose texts include Image packs exists, then taps it.
        await { laidOutRows(profileList).firstOrNull { "Image packs" in texts(it) } }.performClick()
        // The cast fails the test if the screen started from the profile is not the pack list.
        return follow(profile) as ImagePackListActivity
    }

    @Test
    fun theRoomProfileOpensTheRoomsPacksAndAPackItsEditor() {
        // The trailing slash leaves the state key empty: one im.ponies.room_emotes pack named
        // Blobs, holding the shortcode blobcat.
        room.alice.putAt("rooms/${room.roomId}/state/im.ponies.room_emotes/",
                """{"pack":{"display_name":"Blobs"},"images":{"blobcat":{"url":"mxc://localhost/a"}}}""")
        val packs = openRoomPacks()
        val packList = packs.findViewById<RecyclerView>(R.id.genericRecyclerView)!!
        // Waits until exactly one row is laid out and its first text is Blobs, then opens it.
        await { laidOutRows(packList).singleOrNull()?.takeIf { texts(it).firstOrNull() == "Blobs" } }.performClick()
        val images = (follow(packs) as ImagePackEditActivity).findViewById<RecyclerView>(R.id.imagePackImagesRecycler)!!
        // Rows without a shortcode field are dropped, and takeIf turns an empty list into null, so
        // await keeps retrying until at least one shortcode is laid out.
        assertEquals(listOf("blobcat"), await { laidOutRows(images).mapNotNull { it.findViewById<EditText>(R.id.imagePackEditShortcode)?.text?.toString() }.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun packsSetBeforeAnInviteShowOnceTheInviteIsAcceptedFromHome() {
        val other = room.bob.createPublicRoom()
        // Two packs under the state keys empty and cats, giving display names Blobs and Blobscats
        // and shortcodes blob and blobcats.
        listOf("", "cats").forEach { key ->
            room.bob.putAt("rooms/$other/state/im.ponies.room_emotes/$key", """{"pack":{"display_name":"Blobs$key"},"images":{"blob$key":{"url":"mxc://localhost/a"}}}""")
        }
        // alice is invited only after both packs are set, so they exist before she joins.
        room.bob.post("rooms/$other/invite", """{"user_id":"${room.alice.userId}"}""")
        // Sync starts before the app does, so the invite can reach home's room list.
        graph = SignedInGraph(room.server).apply { session.open(); session.syncService().startSync(true) }
        val home = startApp() as HomeActivity
        // Waits for a row whose accept button is visible, then taps it to accept the invite.
        await { (home.findViewById<View>(R.id.roomListView) as? RecyclerView)?.let { list -> laidOutRows(list).firstNotNullOfOrNull { row ->
            row.findViewById<View>(R.id.roomInviteAcceptView)?.takeIf { it.visibility == View.VISIBLE } } } }.performClick()
        // The room screen that accepting opens is handed to openRoomPacks, with a longer patience
        // for follow at this step.
        val packList = openRoomPacks(follow(home, patience = 10_000) as RoomDetailActivity).findViewById<RecyclerView>(R.id.genericRecyclerView)!!
        // The predicate keeps await retrying until two rows are laid out, so a list that has shown
        // only one pack so far is not taken as the answer.
        assertEquals(listOf("Blobs", "Blobscats"), await({ laidOutRows(packList).map { texts(it).first() } }) { it.size == 2 })
    }

    @Test
    fun aPackCreatedFromTheRoomsListShowsThereUnderItsOwnStateKey() {
        val packs = openRoomPacks()
        // The list's first menu item opens the editor for a new pack.
        shadowOf(packs).clickMenuItem(Menu.FIRST)
        val editor = follow(packs) as ImagePackEditActivity
        val edit = editor.supportFragmentManager.fragments.single() as ImagePackEditFragment
        // The name is typed only once the editor's view model reports loaded.
        assertTrue(waitFor { edit.editViewModel.loaded })
        editor.findViewById<EditText>(R.id.imagePackNameInput)!!.setText("Cats")
        // The editor's first menu item saves; no pack was seeded here, so Cats alone is expected
        // in the list.
        shadowOf(editor).clickMenuItem(Menu.FIRST)
        val packList = packs.findViewById<RecyclerView>(R.id.genericRecyclerView)!!
        assertEquals(listOf("Cats"), await { laidOutRows(packList).map { texts(it).first() }.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun backFromAnEditedPackAsksAndSavesWhenAsked() {
        room.alice.putAt("rooms/${room.roomId}/state/im.ponies.room_emotes/",
                """{"pack":{"display_name":"Blobs"},"images":{"blobcat":{"url":"mxc://localhost/a"}}}""")
        val packs = openRoomPacks()
        val packList = packs.findViewById<RecyclerView>(R.id.genericRecyclerView)!!
        await { laidOutRows(packList).singleOrNull()?.takeIf { texts(it).firstOrNull() == "Blobs" } }.performClick()
        val editor = follow(packs) as ImagePackEditActivity
        assertTrue(waitFor { (editor.supportFragmentManager.fragments.single() as ImagePackEditFragment).editViewModel.loaded })
        editor.findViewById<EditText>(R.id.imagePackNameInput)!!.setText("Cats")
        // Backing out after an unsaved name change brings up an AlertDialog. The test presses its
        // positive button, and the list then shows Cats, so that button saves.
        editor.onBackPressedDispatcher.onBackPressed()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Leaving the editor must land on the same pack list instance, not a new one.
        assertEquals(packs, follow(editor, under = listOf(packs)))
        // The list must settle on Cats alone, which shows that Blobs was renamed in place and not
        // added as a second pack.
        assertEquals(listOf("Cats"), await({ laidOutRows(packList).map { texts(it).first() } }) { it == listOf("Cats") })
    }

    /** The account's pack list as alice reaches it: settings from home's drawer, then "Image packs". */
    private fun openAccountPacks(): ImagePackListActivity {
        // Recorded before the app starts so tearDown can stop this session's sync.
        graph = SignedInGraph(room.server)
        val home = startApp() as HomeActivity
        // The drawer header's settings view is clicked directly, without opening the drawer first.
        home.findViewById<View>(R.id.homeDrawerHeaderSettingsView)!!.performClick()
        val settings = follow(home) as VectorSettingsActivity
        (settings.supportFragmentManager.fragments.single() as VectorSettingsRootFragment).findPreference<Preference>("SETTINGS_IMAGE_PACKS_PREFERENCE_KEY")!!.performClick()
        return follow(settings) as ImagePackListActivity
    }

    @Test
    fun theSettingsOpenTheAccountsPacks() {
        val accountList = openAccountPacks().findViewById<RecyclerView>(R.id.genericRecyclerView)!!
        // No pack is seeded, yet the first row of the account list is the personal pack.
        assertEquals("Your personal pack", await { laidOutRows(accountList).firstOrNull() }.let { texts(it).first() })
    }

    @Test
    fun thePersonalPacksCountShowsTheImagesSavedInItsEditor() {
        val packs = openAccountPacks()
        val accountList = packs.findViewById<RecyclerView>(R.id.genericRecyclerView)!!
        await { laidOutRows(accountList).firstOrNull() }.performClick()
        val editor = follow(packs) as ImagePackEditActivity
        val edit = editor.supportFragmentManager.fragments.single() as ImagePackEditFragment
        assertTrue(waitFor { edit.editViewModel.loaded })
        // The editor's second menu item starts an activity for a result, which is answered below.
        shadowOf(editor).clickMenuItem(Menu.FIRST + 1)
        // Four files in the cache dir, blob1.png to blob4.png, each 64 zero bytes.
        val picked = (1..4).map { Uri.fromFile(File(editor.cacheDir, "blob$it.png").apply { writeBytes(ByteArray(64)) }) }
        // One ClipData carries all four uris, the first as its primary item and the rest added
        // after it.
        val pick = ClipData.newRawUri("", picked[0]).apply { picked.drop(1).forEach { addItem(ClipData.Item(it)) } }
        // The result goes straight to the request the editor started, with no picker actually
        // shown.
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = pick })
        assertTrue(waitFor { edit.editViewModel.images.size == 4 })
        // The sync brings the saved pack back only once the list is back, as a slow one does: its last poll ends with bob's message.
        val sync = graph!!.session.syncService().apply { stopSync() }
        room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"hi"}""")
        assertTrue(waitFor { sync.getSyncState() == SyncState.Killed })
        shadowOf(editor).clickMenuItem(Menu.FIRST)
        // The Pack saved toast marks the save as done before the test leaves the editor.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Pack saved" })
        editor.onBackPressedDispatcher.onBackPressed()
        assertEquals(packs, follow(editor, under = listOf(packs)))
        val personal = { texts(laidOutRows(accountList).first()) }
        // With sync stopped, the list still counts 0 images for the personal pack.
        assertEquals(listOf("Your personal pack", "0 images"), await(personal) { "0 images" in it })
        sync.startSync(true)
        // After sync restarts, the count rises to 4, one for each picked file.
        assertEquals(listOf("Your personal pack", "4 images"), await(personal) { "4 images" in it })
    }
}
