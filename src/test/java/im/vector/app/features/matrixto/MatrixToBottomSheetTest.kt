/*
 * Starts HomeActivity with a matrix.to link as its intent data, after a SignedInGraph has been
 * made on the server. A link to a room bob created brings up a MatrixToBottomSheet. Its card shows
 * the room's name, and its main button starts the room screen for that room id. A link that names
 * no Matrix id starts an ACTION_VIEW intent for the link itself. awaitUntil idles the main looper
 * between checks so posted UI work runs.
 */
package im.vector.app.features.matrixto

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.settings.SignedInGraph
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A matrix.to link that the app is asked to open shows its card on the home screen, or else opens in the browser. */
@RunWith(RobolectricTestRunner::class)
class MatrixToBottomSheetTest {
    private val room = TwoUsersInRoom()

    @After
    fun stop() = room.server.stop()

    @Test
    fun aLinkToARoomShowsItsCardWhoseButtonJoinsAndOpensIt() {
        // Takes room_id from bob's createRoom response with a regex; the first group is the id
        // between the quotes.
        val roomId = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"")
                .find(room.bob.post("createRoom", """{"preset":"public_chat","name":"Garden"}"""))!!.groupValues[1]
        // Built before the activity starts; the instance itself is not used afterwards.
        SignedInGraph(room.server)
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).setData(Uri.parse("https://matrix.to/#/$roomId"))
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // The sheet is found under the tag MatrixToBottomSheet; the cast throws if none was added.
        val sheet = home.supportFragmentManager.findFragmentByTag("MatrixToBottomSheet") as MatrixToBottomSheet
        // Garden is the name given in the createRoom body, so the card must have loaded the room's
        // details.
        awaitUntil { sheet.views.matrixToCardNameText.text.toString() == "Garden" }
        sheet.views.matrixToCardMainButton.button.performClick()
        // peek leaves the started intent queued, so the next line can take it and read its extras.
        awaitUntil { shadowOf(home).peekNextStartedActivity()?.component?.className == RoomDetailActivity::class.java.name }
        // The room id travels as TimelineArgs under Mavericks.KEY_ARG.
        assertEquals(roomId, shadowOf(home).nextStartedActivity.getParcelableExtra<TimelineArgs>(Mavericks.KEY_ARG)!!.roomId)
    }

    @Test
    fun aLinkThatNamesNothingOpensInTheBrowser() {
        SignedInGraph(room.server)
        val link = Uri.parse("https://matrix.to/#/not-a-matrix-id")
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).setData(link)).setup().get()
        // No waiting here: the browser intent is expected as soon as setup returns.
        val opened = shadowOf(home).nextStartedActivity
        // Pairing action with data checks both in one assertion.
        assertEquals(Intent.ACTION_VIEW to link, opened.action to opened.data)
    }

    /**
     * Up to 1000 rounds with a 10 ms sleep each, about ten seconds plus idling time, then fails.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(1000) {
            // Runs the main looper's pending tasks before each check, so UI updates posted since
            // the last round take effect.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("Never happened")
    }
}
