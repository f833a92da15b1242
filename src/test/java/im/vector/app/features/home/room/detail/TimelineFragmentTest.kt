/*
 * Runs the room screen's timeline under Robolectric with alice signed in, while bob, and in one
 * test carol, act through direct client calls to the same server. Most tests post events before or
 * while the room is open, open RoomDetailActivity through openRoom or openRoomFromStart, and then
 * poll the laid-out rows for a view with the expected text or state. The opening helpers set the
 * session and screen fields, so tearDown can stop sync and later steps can reach the activity.
 * Tests that reach another screen build it from the intent that the tap started.
 */
package im.vector.app.features.home.room.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Spanned
import android.text.style.URLSpan
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.features.attachments.preview.AttachmentsPreviewActivity
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout
import im.vector.app.core.ui.views.GalleryGridLayout
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import im.vector.app.features.home.room.detail.search.SearchActivity
import im.vector.app.features.home.room.detail.search.SearchFragment
import im.vector.app.features.imagepack.openRoomFromStart
import im.vector.app.follow
import im.vector.app.features.html.PillImageSpan
import im.vector.app.features.location.LocationSharingActivity
import im.vector.app.features.location.live.map.LiveLocationMapViewActivity
import im.vector.app.features.media.VectorAttachmentViewerActivity
import im.vector.app.features.media.VideoContentRenderer
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewActivity
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewViewModel
import im.vector.app.features.roommemberprofile.RoomMemberProfileArgs
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import okhttp3.Request
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.gallarel.android.sdk.internal.session.content.UploadContentWorker
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.eventId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The room screen's timeline as alice sees it, with bob in the room, through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TimelineFragmentTest {
    private val room = TwoUsersInRoom()
    /**
     * Set by whichever helper opens the room, so tearDown can stop its sync. It stays null if a
     * test fails before opening.
     */
    private var session: Session? = null
    /**
     * lateinit: reading it before a room is opened throws.
     */
    private lateinit var screen: RoomDetailActivity

    @After
    fun tearDown() {
        // Null-safe, so a test that never opened a session only stops the server.
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    /** Opens the room screen on alice's synced session once [ready] holds there; returns its timeline list. */
    private fun openRoom(ready: (Session) -> Boolean = { true }): RecyclerView {
        // The session goes into the field at once, so tearDown stops its sync even if a later step
        // fails.
        val session = SignedInGraph(room.server).session.apply { open(); syncService().startSync(true) }.also { session = it }
        // The room must be known to the session before the screen opens. ready adds a test's own
        // condition, such as a given event being stored, and the result of waitFor is not checked
        // here.
        waitFor { session.getRoom(room.roomId) != null && ready(session) }
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity::class.java)
                .putExtra(Mavericks.KEY_ARG, TimelineArgs(room.roomId))
        val activity = Robolectric.buildActivity(RoomDetailActivity::class.java, intent).setup().get().also { screen = it }
        return activity.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
    }

    /** The first view of [id] in the list's rows that [accept]s, once one shows. */
    private fun <V : View> await(list: RecyclerView, id: Int, accept: (V) -> Boolean = { true }): V =
            await { laidOutRows(list).mapNotNull { it.findViewById<V>(id) }.firstOrNull(accept) }

    @Test
    fun theTypingRowNamesWhoTypesAfterTheRoomOpened() {
        val list = openRoom()
        // The creation summary row appears once the first timeline has rendered, so the typing
        // notice below arrives as a live update.
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        // Bob's typing notice, with a 30000 ms timeout, is sent only after the room is showing.
        room.bob.putAt("rooms/${room.roomId}/typing/${room.bob.userId}", """{"typing":true,"timeout":30000}""")
        assertEquals("bob", await<TextView>(list, R.id.typingUserText).text.toString())
    }

    @Test
    fun aGapLeftByASyncThatMissedMessagesFillsAsTheUserScrollsBack() {
        val list = openRoom()
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        // Sync stops while bob sends 25 messages. The test relies on the restarted sync bringing
        // the newest ones with a gap behind them that paging back must fill.
        session!!.syncService().stopSync()
        (1..25).forEach { room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"missed $it"}""") }
        session!!.syncService().startSync(true)
        // missed 25 on screen shows that the restarted sync has arrived.
        await<TextView>(list, R.id.messageTextView) { it.text.toString() == "missed 25" }
        // Each poll scrolls to the last adapter position, the oldest end. The wait holds until
        // both the first missed message and the creation summary are among the rows' texts.
        val shown = await { laidOutRows(list.apply { scrollToPosition(adapter!!.itemCount - 1) }).flatMap { texts(it) }
                .takeIf { "missed 1" in it && "alice created and configured the room." in it } }
        // The paged rows name their sender as the synced ones do.
        assertFalse(room.bob.userId in shown)
    }

    @Test
    fun theRoomsSetUpIsOneRowThatOpensOnATap() {
        val list = openRoom()
        val row = await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        // The room's setup events are merged into this one summary row.
        assertEquals("alice created and configured the room.", row.text.toString())
        row.performClick()
        // A tap expands the merge, and the single creation notice then shows as its own row.
        await<TextView>(list, R.id.itemNoticeTextView) { it.text.toString() == "alice created the room" }
    }

    @Test
    fun aRunOfMembershipChangesIsOneRowThatOpensOnATapAndItsFooterClosesIt() {
        // Carol joins, renames herself and leaves before alice's session starts, so the timeline
        // opens on a run of membership events that are merged into one row.
        room.server.createUser("carol", "secret")
        val carol = StandInClient(room.baseUrl, "carol")
        carol.post("join/${room.roomId}", "{}")
        carol.putAt("profile/${carol.userId}/displayname", """{"displayname":"Caro"}""")
        carol.post("rooms/${room.roomId}/leave", "{}")
        val graph = SignedInGraph(room.server)
        // The session is kept so that tearDown stops its sync, just as openRoom would.
        val list = openRoomFromStart(graph).also { session = graph.session }.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
        // merged looks for the collapsed summary row. It is a lambda so the same check runs on the
        // rows before the tap, after it, and after the footer closes the run.
        val merged = { rows: List<View> -> rows.firstOrNull { it.findViewById<TextView>(R.id.itemNoticeTextView)?.text?.toString() == "4 membership changes" } }
        await { merged(laidOutRows(list)) }.performClick()
        val opened = await { laidOutRows(list).takeIf { rows -> rows.flatMap { texts(it) }.any { it.endsWith("left the room") } } }
        // After the tap, no row reads as the collapsed summary, and a row ending in left the room
        // is shown instead.
        assertEquals(null, merged(opened))
        await<TextView>(list, R.id.itemMergedCollapseView).performClick()
        // The collapse footer folds the run back into the single summary row.
        await { merged(laidOutRows(list)) }
    }

    @Test
    fun aTextArrivingAfterAnImageRowShowsAsText() {
        // Glide is torn down before the room opens, for the reason noted in the image viewer test.
        Glide.tearDown()
        val list = openRoom()
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        // An image event whose media URL was never uploaded; only the kind of row matters here.
        session!!.getRoom(room.roomId)!!.sendService().sendEvent(EventType.MESSAGE, mapOf("msgtype" to "m.image", "body" to "photo.png", "url" to "mxc://localhost/none"))
        await<ImageView>(list, R.id.messageThumbnailView)
        room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"after the photo"}""")
        // Bob's later text event must render as a text row, not as another thumbnail.
        await<TextView>(list, R.id.messageTextView) { it.text.toString() == "after the photo" }
    }

    @Test
    fun withMoreRowsThanTheScreenHoldsANewMessageComesIntoSightAndTheChipLeadsToTheReadMarker() {
        val send = "rooms/${room.roomId}/send/m.room.message"
        // The read message is sent first and alice's fully-read marker is put on it, so everything
        // after it is unread.
        val read = eventId(room.bob.post(send, """{"msgtype":"m.text","body":"read"}"""))
        room.alice.post("rooms/${room.roomId}/read_markers", """{"m.fully_read":"$read"}""")
        // Fifteen messages follow, each with 20 lines of line plus a JSON newline escape and then
        // its number. That is more than the screen holds, so the newest lies far from the read
        // marker.
        val last = (1..15).map { eventId(room.bob.post(send, """{"msgtype":"m.text","body":"${"line\\n".repeat(20)}$it"}""")) }.last()
        // The screen opens only once the last message is stored and the room summary's read marker
        // is the read message.
        val list = openRoom { it.getRoom(room.roomId)?.getTimelineEvent(last) != null && it.getRoom(room.roomId)?.roomSummary()?.readMarkerId == read }
        // The newest of the fifteen shows when a row ends with its last line and the number 15.
        await<TextView>(list, R.id.messageTextView) { it.text.endsWith("line\n15") }
        val chip = screen.findViewById<View>(R.id.jumpToReadMarkerView)!!
        // The jump-to-read-marker chip must become visible once rows are laid out.
        assertTrue(waitFor { laidOutRows(list).isNotEmpty() && chip.isVisible })
        room.bob.post(send, """{"msgtype":"m.text","body":"the newest"}""")
        // A message arriving while the list is at its newest end comes into sight on its own.
        await<TextView>(list, R.id.messageTextView) { it.text.toString() == "the newest" }
        chip.performClick()
        // Tapping the chip must bring the row carrying the read marker line into the laid-out
        // rows.
        await<View>(list, R.id.readMarkerLineStart)
    }

    @Test
    fun aTapOnTheSendersAvatarOrNameOpensTheirProfile() {
        val sent = eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"hello"}"""))
        val list = openRoom { it.getRoom(room.roomId)?.getTimelineEvent(sent) != null }
        // The avatar and the name are tapped in turn. Each tap must start bob's profile in this
        // room, and nextStartedActivity is drained once per tap.
        for (id in listOf(R.id.messageAvatarImageView, R.id.messageMemberNameView)) {
            // isVisible matters here, because a hidden avatar or name view would still be found by
            // its id.
            await<View>(list, id) { it.isVisible }.performClick()
            val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(RoomMemberProfileArgs(room.bob.userId, room.roomId), opened.getSerializableExtra(Mavericks.KEY_ARG))
        }
    }

    @Test
    fun aMessageSentWhileTheRoomIsOpenShowsWithItsMentionAsAPill() {
        val list = openRoom()
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        // The plain body says hi alice, while the formatted body links alice's user id. The
        // timeline must draw that link as a pill.
        room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"hi alice","format":"org.matrix.custom.html",
            "formatted_body":"hi <a href=\"https://matrix.to/#/${room.alice.userId}\">alice</a>"}""")
        val message = await<TextView>(list, R.id.messageTextView) { it.text.startsWith("hi ") }
        val pills = (message.text as Spanned).let { it.getSpans(0, it.length, PillImageSpan::class.java) }
        // Exactly one PillImageSpan must be present, and it must carry alice's user id.
        assertEquals(listOf(room.alice.userId), pills.map { it.matrixItem.id })
    }

    @Test
    fun aReplyShowsTheMessageItAnswersAboveItsText() {
        val list = openRoom()
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        val sent = room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"lunch at noon?"}""")
        // The first message's event id is read from the send response.
        val eventId = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(sent)!!.groupValues[1]
        // m.relates_to.m.in_reply_to points the second message at the first.
        room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"or one","m.relates_to":{"m.in_reply_to":{"event_id":"$eventId"}}}""")
        // The reply preview becomes visible and shows the quoted message as sender: body.
        assertEquals("bob: lunch at noon?", await<TextView>(list, R.id.messageReplyPreviewView) { it.visibility == View.VISIBLE }.text.toString())
    }

    @Test
    fun aPickedPictureIsPreviewedAndThenSentIntoTheRoom() {
        val app = RuntimeEnvironment.getApplication()
        // FileProvider is created so that getUriForFile below can resolve its authority.
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        // The upload waits for a validated network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Reports the active network as validated, which the existing comment above says the
        // upload waits for.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val file = File(app.filesDir, "media/cat.png").apply { parentFile!!.mkdirs() }
        // A 40 by 30 PNG is written under filesDir/media to give the picker result a real file.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        await<TextView>(openRoom(), R.id.itemMergedRoomCreationSummary)
        val attach = (screen.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout).views.attachmentButton
        attach.performClick()
        val selector = screen.findViewById<View>(R.id.attachmentTypeSelector)!!
        // The attachment type selector must be shown and laid out before back is pressed.
        waitFor { selector.isShown && selector.height > 0 }
        screen.onBackPressedDispatcher.onBackPressed()
        // Back must hide the selector without finishing the room activity.
        assertTrue(waitFor { !selector.isVisible } && !screen.isFinishing)
        attach.performClick()
        // The gallery button starts a picker for a result.
        screen.findViewById<View>(R.id.attachmentGalleryButton)!!.performClick()
        val rooms = shadowOf(screen)
        // The test answers the picker with a FileProvider URI for the PNG, as if it had been
        // picked.
        rooms.receiveResult(rooms.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, "im.voyage.app.multipicker.fileprovider", file)))
        // That result leads the room screen to start the preview activity for a result.
        val previewIntent = rooms.nextStartedActivityForResult.intent
        val preview = Robolectric.buildActivity(AttachmentsPreviewActivity::class.java, previewIntent).setup().get()
        preview.findViewById<View>(R.id.attachmentPreviewerSendButton)!!.performClick()
        // The preview's own result code and intent are passed back to the room screen, and that
        // returned result is what sends the picture.
        rooms.receiveResult(previewIntent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        val messages = Request.Builder().url("${room.baseUrl}_matrix/client/v3/rooms/${room.roomId}/messages?dir=b").build()
        // Bob reads the room's messages backward through the client API. The wait ends when an
        // m.image event is among them.
        await { room.bob.http.newCall(messages).execute().use { it.body!!.string() }.takeIf { it.contains(Regex("\"msgtype\"\\s*:\\s*\"m.image\"")) } }
    }

    @Test
    fun aFileWhoseUploadFailedIsUploadedWhenTheFailedMessagesAreResent() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        await<TextView>(openRoom(), R.id.itemMergedRoomCreationSummary)
        // The file is not there yet: its upload fails.
        val file = File(app.filesDir, "notes.txt")
        val sendService = session!!.getRoom(room.roomId)!!.sendService()
        // size = 5 matches the five characters of notes that are written to the file later.
        sendService.sendMedia(ContentAttachmentData(size = 5, name = "notes.txt", queryUri = Uri.fromFile(file).toString(), mimeType = "text/plain",
                type = ContentAttachmentData.Type.FILE), false, emptySet<String>())
        // Waits for the single upload work item, tagged with UploadContentWorker's class name, to
        // reach a finished state; for the missing file that state is the failed upload.
        await { WorkManager.getInstance(app).getWorkInfosByTag(UploadContentWorker::class.java.name).get().singleOrNull()?.takeIf { it.state.isFinished } }
        file.writeText("notes")
        // The failed messages are resent only after the file exists.
        sendService.resendAllFailedMessages()
        val messages = Request.Builder().url("${room.baseUrl}_matrix/client/v3/rooms/${room.roomId}/messages?dir=b").build()
        val sent = await { room.bob.http.newCall(messages).execute().use { it.body!!.string() }.takeIf { it.contains(Regex("\"msgtype\"\\s*:\\s*\"m.file\"")) } }
        // A url with the mxc scheme in the sent m.file event means the resend uploaded the file.
        assertTrue(sent.contains(Regex("\"url\"\\s*:\\s*\"mxc://")))
    }

    @Test
    fun theReadReceiptsRowUnderAMessageListsWhoReadIt() {
        val eventId = eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"read me"}"""))
        val list = openRoom { it.getRoom(room.roomId)?.getTimelineEvent(eventId) != null }
        // Bob's read receipt on the message is posted after the screen has opened.
        room.bob.post("rooms/${room.roomId}/receipt/m.read/$eventId", "{}")
        await { laidOutRows(list).firstOrNull { it.findViewById<View>(R.id.readReceiptsAvatars) != null } }.performClick()
        // The read-receipts sheet is looked up in the timeline fragment's child fragment manager
        // under the tag DISPLAY_READ_RECEIPTS.
        val sheets = FragmentManager.findFragment<TimelineFragment>(list).childFragmentManager
        val names = await { sheets.findFragmentByTag("DISPLAY_READ_RECEIPTS")?.view?.findViewById<RecyclerView>(R.id.bottomSheetRecyclerView)?.let { laidOutRows(it) }?.takeIf { it.isNotEmpty() } }
        // The sheet lists bob alone, by his display name.
        assertEquals(listOf("bob"), names.map { it.findViewById<TextView>(R.id.readReceiptName)!!.text.toString() })
    }

    @Test
    fun aRowSeenOnScreenSendsTheReadReceiptAndMovesTheReadMarker() {
        val eventId = eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"seen"}"""))
        // alice fetches a client API path with alice's HTTP client and returns the response body.
        val alice = { path: String -> room.alice.http.newCall(Request.Builder().url("${room.baseUrl}_matrix/client/v3/$path").build()).execute().use { it.body!!.string() } }
        // unread reads the first notification_count in alice's sync response.
        val unread = { Regex("\"notification_count\"\\s*:\\s*(\\d+)").find(alice("sync"))!!.groupValues[1] }
        // Bob's message counts as one unread before the screen opens.
        assertEquals("1", unread())
        await<TextView>(openRoom { it.getRoom(room.roomId)?.getTimelineEvent(eventId) != null }, R.id.messageTextView) { it.text.toString() == "seen" }
        // alice's m.fully_read account data comes to name the message once it has been seen on
        // screen.
        await { alice("user/${room.alice.userId}/rooms/${room.roomId}/account_data/m.fully_read").takeIf { it.contains(eventId) } }
        // The notification count then falls to zero.
        assertTrue(waitFor { unread() == "0" })
    }

    @Test
    fun scrollingUpBringsTheOlderMessages() {
        val send = "rooms/${room.roomId}/send/m.room.message"
        // Sixty messages, far more than one screen holds.
        val last = (1..60).map { eventId(room.bob.post(send, """{"msgtype":"m.text","body":"m$it"}""")) }.last()
        val list = openRoom { it.getRoom(room.roomId)?.getTimelineEvent(last) != null }
        // The newest message is seen before any scrolling.
        await<TextView>(list, R.id.messageTextView) { it.text.toString() == "m60" }
        // Each check scrolls up 3000 px and looks for m1 among the rows. waitFor repeats that
        // scroll and check, so older pages can load between tries.
        assertTrue(waitFor { list.scrollBy(0, -3000); laidOutRows(list).any { it.findViewById<TextView>(R.id.messageTextView)?.text?.toString() == "m1" } })
    }

    @Test
    fun anUpgradedRoomsBannerJoinsTheRoomThatReplacedItAndOpensIt() {
        // Bob gets power level 100 alongside alice, so the server accepts his upgrade request.
        room.alice.putAt("rooms/${room.roomId}/state/m.room.power_levels", """{"users":{"${room.alice.userId}":100,"${room.bob.userId}":100}}""")
        await<TextView>(openRoom(), R.id.itemMergedRoomCreationSummary)
        val upgrade = room.bob.post("rooms/${room.roomId}/upgrade", """{"new_version":"10"}""")
        // The id of the room that replaces this one is read from the upgrade response.
        val replacement = Regex("\"replacement_room\"\\s*:\\s*\"([^\"]+)\"").find(upgrade)!!.groupValues[1]
        // The tombstone banner shows once the upgrade reaches alice's session.
        assertTrue(waitFor { screen.findViewById<View>(R.id.tombstoneBanner)!!.isShown })
        screen.findViewById<View>(R.id.tombstoneBannerJoinButton)!!.performClick()
        // The join button must start the room screen on the replacement room.
        assertEquals(replacement, await { shadowOf(screen).nextStartedActivity }.getParcelableExtra<TimelineArgs>(Mavericks.KEY_ARG)!!.roomId)
        // Alice's membership in the replacement becomes JOIN.
        assertTrue(waitFor { session!!.getRoom(replacement)?.roomSummary()?.membership == Membership.JOIN })
    }

    @Test
    fun leavingTheRoomOnAnotherDeviceClosesItsScreenSayingSo() {
        await<TextView>(openRoom(), R.id.itemMergedRoomCreationSummary)
        // Alice leaves through a direct call, as another of her devices would.
        room.alice.post("rooms/${room.roomId}/leave", "{}")
        assertTrue(waitFor { screen.isFinishing })
        // The screen closes and shows a toast saying so.
        assertEquals("You left this room", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theRoomMenusSearchFindsAMessageSentEarlier() {
        val eventId = eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"the quarterly report"}"""))
        openRoom { it.getRoom(room.roomId)?.getTimelineEvent(eventId) != null }
        // The item with id Menu.FIRST is clicked, and the test expects it to start SearchActivity.
        shadowOf(screen).clickMenuItem(Menu.FIRST)
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        (search.findViewById<View>(R.id.searchView) as SearchView).setQuery("quarterly", true)
        // The earlier message shows among the results.
        await<TextView>(search.findViewById<View>(R.id.searchResultRecycler) as RecyclerView, R.id.messageTextView) { it.text.toString() == "the quarterly report" }
    }

    @Test
    fun aSearchAsksForTheOlderPageOnlyWhenItsOldestHitComesIntoSight() {
        val send = "rooms/${room.roomId}/send/m.room.message"
        // Thirty messages of 21 lines each, so only a few hits fit in sight at once.
        val last = (1..30).map { eventId(room.bob.post(send, """{"msgtype":"m.text","body":"${"line\\n".repeat(20)}report $it"}""")) }.last()
        openRoom { it.getRoom(room.roomId)?.getTimelineEvent(last) != null }
        session!!.eventIndexService().setEnabled(false) // the server searches, a page at a time
        shadowOf(screen).clickMenuItem(Menu.FIRST)
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        (search.findViewById<View>(R.id.searchView) as SearchView).setQuery("report", true)
        val list = search.findViewById<View>(R.id.searchResultRecycler) as RecyclerView
        // shown measures and lays out the list by hand at 480 by 800, then reads its texts. Each
        // call lets the list bind the rows that are in sight.
        val shown = { list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 480, 800); texts(list) }
        // The newest hit, report 30, shows first.
        await { shown().takeIf { texts -> texts.any { it.endsWith("report 30") } } }
        val viewModel = FragmentManager.findFragment<SearchFragment>(list).searchViewModel
        // While the oldest hit stays out of sight, the results must never grow past 20. waitFor
        // returning false means they never did.
        assertFalse(waitFor { withState(viewModel) { it.searchResult.size } > 20 })
        // Position 0 holds the oldest hit loaded so far. Laying out again brings it into sight.
        list.scrollToPosition(0)
        shown()
        // With the oldest hit in sight, the next page loads and all 30 messages are found.
        assertEquals(30, viewModel.await { it.searchResult.size == 30 }.searchResult.size)
    }

    @Test
    fun anEmojiOnlyMessageEditedIntoWordsShowsThemAtTheSizeOfText() {
        val send = "rooms/${room.roomId}/send/m.room.message"
        room.bob.post(send, """{"msgtype":"m.text","body":"plain"}""")
        // The second message's body is emoji only.
        val emoji = eventId(room.bob.post(send, """{"msgtype":"m.text","body":"\uD83D\uDE00"}"""))
        val list = openRoom { it.getRoom(room.roomId)?.getTimelineEvent(emoji) != null }
        // A plain text row's text size is the baseline.
        val textSize = await<TextView>(list, R.id.messageTextView) { it.text.toString() == "plain" }.textSize
        // The emoji-only row is drawn larger than the baseline.
        await<TextView>(list, R.id.messageTextView) { it.text.toString() == "\uD83D\uDE00" && it.textSize > textSize }
        // An m.replace edit whose new content is words.
        room.bob.post(send, """{"msgtype":"m.text","body":"* words","m.new_content":{"msgtype":"m.text","body":"words"},"m.relates_to":{"rel_type":"m.replace","event_id":"$emoji"}}""")
        // Once edited into words, the row drops back to the baseline size.
        assertEquals(textSize, await<TextView>(list, R.id.messageTextView) { it.text.startsWith("words") }.textSize)
    }

    @Test
    fun aRoomWithAPinnedMessageShowsItInTheBanner() {
        val pinned = eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"meet at noon"}"""))
        // Alice pins the message through the room's pinned-events state.
        room.alice.putAt("rooms/${room.roomId}/state/m.room.pinned_events", """{"pinned":["$pinned"]}""")
        // Both fields are set, so tearDown stops this session's sync.
        screen = openRoomFromStart(SignedInGraph(room.server).also { session = it.session })
        val banner = screen.findViewById<View>(R.id.pinnedMessagesBanner)!!
        // The banner must be shown and read sender: body.
        assertEquals(listOf("bob: meet at noon"), await { texts(banner).takeIf { banner.isShown && it.isNotEmpty() } })
    }

    @Test
    fun aTapOnAPinnedMessageInTheRoomProfileOpensTheRoomAtIt() {
        val pinned = eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"meet at noon"}"""))
        room.alice.putAt("rooms/${room.roomId}/state/m.room.pinned_events", """{"pinned":["$pinned"]}""")
        val signedIn = SignedInGraph(room.server).also { session = it.session }
        screen = openRoomFromStart(signedIn)
        // A tap on the room toolbar opens the room profile, which follow returns.
        screen.findViewById<View>(R.id.roomToolbar)!!.performClick()
        val profile = follow(screen)
        // The profile's Pinned messages entry opens the list of pinned messages.
        await { profile.findViewById<RecyclerView>(R.id.matrixProfileRecyclerView)?.let { list -> laidOutRows(list).firstOrNull { "Pinned messages" in texts(it) } } }.performClick()
        await { profile.findViewById<RecyclerView>(R.id.pinnedMessagesRecyclerView)?.let { list -> laidOutRows(list).firstOrNull { "meet at noon" in texts(it) } } }.performClick()
        val opened = follow(profile) as RoomDetailActivity
        // The room screen that opens carries the pinned event's id in its TimelineArgs.
        assertEquals(pinned, opened.intent.getParcelableExtra<TimelineArgs>(Mavericks.KEY_ARG)!!.eventId)
        // The row with the pinned message is marked as activated.
        await { laidOutRows(opened.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView).firstOrNull { it.isActivated && "meet at noon" in texts(it) } }
    }

    /** Taps [message] on its link to [url]; returns the screen that opened. */
    private fun tapLink(message: TextView, url: String): Intent {
        val text = message.text as Spanned
        // Exactly one URLSpan must carry the url, or single throws.
        val start = text.getSpanStart(text.getSpans(0, text.length, URLSpan::class.java).single { it.url == url })
        val layout = message.layout
        // x lies one pixel right of the link's first character, past the left padding.
        val x = message.totalPaddingLeft + layout.getPrimaryHorizontal(start) + 1
        // y lies halfway between the top and the bottom of the line that holds that character,
        // past the top padding.
        val y = message.totalPaddingTop + (layout.getLineTop(layout.getLineForOffset(start)) + layout.getLineBottom(layout.getLineForOffset(start))) / 2f
        // A down and an up at the same point, with no move between them, make a tap on the link.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) message.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // Drains every started intent and keeps the last one. last() throws if the tap started
        // nothing.
        return generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.last()
    }

    @Test
    fun aLinkInAMessageOpensTheRoomThePreviewOrTheProfileItNamesOrElseTheLinkItself() {
        // Bob's public room, which alice has not joined.
        val otherRoomId = room.bob.createPublicRoom()
        val list = openRoom()
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        val roomLink = "https://matrix.to/#/$otherRoomId?via=localhost"
        val userLink = "https://matrix.to/#/${room.bob.userId}"
        val joinedLink = "https://matrix.to/#/${room.roomId}"
        room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"see","format":"org.matrix.custom.html",
            "formatted_body":"see <a href=\"$roomLink\">there</a>, <a href=\"$userLink\">me</a>, <a href=\"$joinedLink\">here</a> or <a href=\"https://example.org/\">site</a>"}""")
        val message = await<TextView>(list, R.id.messageTextView) { it.text.startsWith("see ") }
        // A link to a room alice is not in opens the room preview.
        val preview = tapLink(message, roomLink)
        assertEquals(RoomPreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(otherRoomId, preview.getStringExtra(RoomPreviewViewModel.EXTRA_ROOM_ID))
        val profile = tapLink(message, userLink)
        // A link to a user opens that user's profile in this room.
        assertEquals(RoomMemberProfileArgs(room.bob.userId, room.roomId), profile.getSerializableExtra(Mavericks.KEY_ARG))
        // A link to the room already open starts the room screen on that room.
        assertEquals(room.roomId, tapLink(message, joinedLink).getParcelableExtra<TimelineArgs>(Mavericks.KEY_ARG)!!.roomId)
        // Any other link is handed to the platform as ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, tapLink(message, "https://example.org/").action)
    }

    @Test
    fun aLinkInAPlainMessageIsFollowedAsInAnHtmlOne() {
        val userLink = "https://matrix.to/#/${room.bob.userId}"
        // Both bodies are plain text with no formatted body, and the timeline must still make the
        // link tappable.
        room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"$userLink"}""")
        room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"https://example.org/"}""")
        val graph = SignedInGraph(room.server)
        // The session is kept so that tearDown stops its sync.
        val list = openRoomFromStart(graph).also { session = graph.session }.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
        val profile = tapLink(await<TextView>(list, R.id.messageTextView) { it.text.toString() == userLink }, userLink)
        assertEquals(RoomMemberProfileArgs(room.bob.userId, room.roomId), profile.getSerializableExtra(Mavericks.KEY_ARG))
        assertEquals(Intent.ACTION_VIEW, tapLink(await<TextView>(list, R.id.messageTextView) { it.text.startsWith("https://example") }, "https://example.org/").action)
    }

    @Test
    fun aSharedLocationIsAMapRowWithItsDescriptionWhoseTapOpensItsPreview() {
        val sent = room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.location","body":"Location was shared at geo:51.5,-0.12",
            "geo_uri":"geo:51.5,-0.12","m.location":{"uri":"geo:51.5,-0.12","description":"The office"}}""")
        val eventId = eventId(sent)
        val list = openRoom { it.getRoom(room.roomId)?.getTimelineEvent(eventId) != null }
        // The row shows the description from m.location, not the body.
        assertEquals("The office", await<TextView>(list, R.id.staticMapDescriptionView).text.toString())

        await<View>(list, R.id.staticMapImageView).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val preview = Robolectric.buildActivity(LocationSharingActivity::class.java, opened).setup().get()
        // The preview shows the coordinates taken from the geo URI.
        assertEquals("51.5, -0.12", await { preview.findViewById<TextView>(R.id.locationPreviewCoordinates) }.text.toString())
    }

    @Test
    fun anImageRowOpensTheViewerOnThatImage() {
        Glide.tearDown() // Glide keeps the application, and so the session, of the test that used it first.
        val list = openRoom()
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        // A 4 by 3 PNG is uploaded through the session's file service. The mxc URL that comes back
        // goes into the event.
        val photo = File.createTempFile("photo", ".png").apply { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", this) }
        val mxc = runBlocking { (session as DefaultSession).fileService().uploadFile(Uri.fromFile(photo).toString(), "photo.png", "image/png") }
        session!!.getRoom(room.roomId)!!.sendService().sendEvent(EventType.MESSAGE, mapOf("msgtype" to "m.image", "body" to "photo.png", "url" to mxc))

        await<ImageView>(list, R.id.messageThumbnailView).performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val viewer = Robolectric.buildActivity(VectorAttachmentViewerActivity::class.java, opened).setup().get()
        // The viewer's current attachment is the uploaded image.
        assertEquals(mxc, viewer.currentSourceProvider!!.getAttachmentInfo(viewer.currentPosition).url)
        // The viewer's PhotoView must receive a drawable.
        await { viewer.findViewById<PhotoView>(R.id.imageView)?.drawable }
    }

    @Test
    fun aVideoRowShowsItsThumbnailAndOpensTheViewerOnThatVideo() {
        Glide.tearDown()
        val list = openRoom()
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        val poster = File.createTempFile("poster", ".png").apply { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", this) }
        // Sixteen zero bytes with a video MIME type; only the clip's URL is checked.
        val clip = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(16)) }
        val files = (session as DefaultSession).fileService()
        val (posterMxc, clipMxc) = runBlocking { files.uploadFile(Uri.fromFile(poster).toString(), "poster.png", "image/png") to files.uploadFile(Uri.fromFile(clip).toString(), "clip.mp4", "video/mp4") }
        // thumbnail_url points at the poster, which the row must show as its thumbnail.
        session!!.getRoom(room.roomId)!!.sendService().sendEvent(EventType.MESSAGE, mapOf("msgtype" to "m.video", "body" to "clip.mp4", "url" to clipMxc,
                "info" to mapOf("mimetype" to "video/mp4", "thumbnail_url" to posterMxc)))

        // The play icon marks the row as a video.
        assertEquals(View.VISIBLE, await<View>(list, R.id.messageMediaPlayIcon).visibility)
        // The thumbnail is tapped only once it has a drawable.
        await<ImageView>(list, R.id.messageThumbnailView) { it.drawable != null }.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val viewer = Robolectric.buildActivity(VectorAttachmentViewerActivity::class.java, opened).setup().get()
        // The viewer's current attachment is the clip, not the poster.
        assertEquals(clipMxc, (viewer.currentSourceProvider!!.getAttachmentInfo(viewer.currentPosition) as VideoContentRenderer.Data).url)
        // The viewer must show the poster in the view tagged poster.
        await { viewer.window.decorView.findViewWithTag<ImageView>("poster")?.drawable }
    }

    @Test
    fun aGalleryAVerificationRequestAndALiveLocationShareEachShowTheirRow() {
        val list = openRoom()
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        val image = """{"msgtype":"m.image","body":"a.png","url":"mxc://localhost/a","info":{"w":40,"h":30}}"""
        // A gallery of three items: two images and one file.
        room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.gallery","body":"","itemtypes":[$image,$image,{"msgtype":"m.file","body":"notes.txt"}]}""")
        room.bob.post("rooms/${room.roomId}/send/m.room.message",
                """{"msgtype":"m.key.verification.request","body":"","from_device":"BOBDEVICE","methods":["m.sas.v1"],"to":"${room.alice.userId}"}""")
        // Alice's live location share is a state event keyed by her user id.
        room.alice.putAt("rooms/${room.roomId}/state/m.beacon_info/${room.alice.userId}", """{"live":true,"timeout":600000,"description":"alice"}""")

        // Each of the three gallery items gets a child in the grid.
        assertEquals(3, await<GalleryGridLayout>(list, R.id.messageGalleryGrid).childCount)
        assertEquals("bob wants to verify your session", await<TextView>(list, R.id.itemVerificationRequestTitle).text.toString())
        assertEquals("Live location", await<TextView>(list, R.id.locationLiveStartTitle).text.toString())
    }

    @Test
    fun aPollShowsItsAnswersWithTheVotesCountedAndATapVotes() {
        val list = openRoom()
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        // Each answer's id is its text in lower case, such as pizza.
        val answers = listOf("Pizza", "Sushi", "Salad").joinToString(",") { """{"id":"${it.lowercase()}","m.text":"$it"}""" }
        val poll = eventId(room.bob.post("rooms/${room.roomId}/send/m.poll.start",
                """{"body":"Lunch today?","m.poll.start":{"question":{"m.text":"Lunch today?"},"kind":"m.poll.disclosed","max_selections":1,"answers":[$answers]}}"""))
        // The poll shows its question.
        assertEquals("Lunch today?", await<TextView>(list, R.id.pollQuestionTextView).text.toString())
        // Bob's response votes for pizza.
        room.bob.post("rooms/${room.roomId}/send/m.poll.response", """{"m.relates_to":{"rel_type":"m.reference","event_id":"$poll"},"m.poll.response":{"answers":["pizza"]}}""")
        // Waits until the counts read one vote for Pizza, then taps the second option, Sushi.
        await<LinearLayout>(list, R.id.pollOptionsContainer) { texts(it) == listOf("Pizza: 1 vote", "Sushi: 0 votes", "Salad: 0 votes") }.getChildAt(1).performClick()
        // Alice's vote adds one to Sushi, and that option becomes selected.
        await<LinearLayout>(list, R.id.pollOptionsContainer) { texts(it) == listOf("Pizza: 1 vote", "Sushi: 1 vote", "Salad: 0 votes") && it.getChildAt(1).isSelected }
    }

    @Test
    fun aLiveLocationRowOpensTheMapWithTheLastKnownPositionsAndTheSharerCanStopSharing() {
        val list = openRoom()
        await<TextView>(list, R.id.itemMergedRoomCreationSummary)
        // The event id of alice's live share state event, which the beacon below refers to.
        val share = eventId(room.alice.putAt("rooms/${room.roomId}/state/m.beacon_info/${room.alice.userId}", """{"live":true,"timeout":600000,"description":"alice"}"""))
        val beacon = eventId(room.alice.post("rooms/${room.roomId}/send/m.beacon",
                """{"m.relates_to":{"rel_type":"m.reference","event_id":"$share"},"m.location":{"uri":"geo:51.5,-0.12"},"m.ts":${System.currentTimeMillis()}}"""))
        waitFor { session!!.getRoom(room.roomId)?.getTimelineEvent(beacon) != null }
        // The live location row is tapped, and the map is built from the intent it started.
        await { laidOutRows(list).firstOrNull { it.findViewById<View>(R.id.locationLiveStartTitle) != null } }.performClick()
        val map = Robolectric.buildActivity(LiveLocationMapViewActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // The map's list shows alice's last known position.
        await { map.findViewById<RecyclerView>(R.id.liveLocationBottomSheetRecyclerView)?.takeIf { texts(it) == listOf("alice: 51.5, -0.12") } }

        // The status indicator on the room screen offers a stop button for alice's own share.
        await { screen.findViewById<View>(R.id.liveLocationStatusIndicator)?.takeIf { it.isVisible } }.findViewById<View>(R.id.liveLocationStatusStop)!!.performClick()
        val state = Request.Builder().url("${room.baseUrl}_matrix/client/v3/rooms/${room.roomId}/state/m.beacon_info/${room.alice.userId}").build()
        // Bob reads the share's state until live is false.
        await { room.bob.http.newCall(state).execute().use { it.body!!.string() }.takeIf { it.contains(Regex("\"live\"\\s*:\\s*false")) } }
    }
}
