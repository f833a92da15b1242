package im.vector.app.features.imagepack.edit

import android.content.Intent
import android.widget.EditText
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.navigation.DefaultNavigator
import im.vector.app.features.roomprofile.RoomProfileActivity
import im.vector.app.features.roomprofile.RoomProfileFragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsRootFragment
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.voyage.app.R
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The room profile opens the room's image packs and the settings the account's; a pack opens in its editor. */
@RunWith(RobolectricTestRunner::class)
class ImagePackEntriesTest {
    private val room = TwoUsersInRoom()
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    @Test
    fun theRoomProfileAndTheSettingsOpenThePackLists() {
        room.alice.putAt("rooms/${room.roomId}/state/im.ponies.room_emotes/",
                """{"pack":{"display_name":"Blobs"},"images":{"blobcat":{"url":"mxc://localhost/a"}}}""")
        val session = SignedInGraph(room.server).session.apply { open(); syncService().startSync(true) }.also { session = it }
        await { session.getRoom(room.roomId)?.stateService()?.getStateEvent("im.ponies.room_emotes", QueryStringValue.IsNull) }
        val profile = Robolectric.buildActivity(RoomProfileActivity::class.java,
                RoomProfileActivity.newIntent(RuntimeEnvironment.getApplication(), room.roomId)).setup().get()
        val profileList = await { profile.supportFragmentManager.fragments.firstOrNull { it is RoomProfileFragment }?.view }
                .findViewById<RecyclerView>(R.id.matrixProfileRecyclerView)!!
        await { laidOutRows(profileList).firstOrNull { "Image packs" in texts(it) } }.performClick()

        val packs = Robolectric.buildActivity(ImagePackListActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val packList = packs.findViewById<RecyclerView>(R.id.genericRecyclerView)!!
        await { laidOutRows(packList).singleOrNull()?.takeIf { texts(it).firstOrNull() == "Blobs" } }.performClick()
        val editor = Robolectric.buildActivity(ImagePackEditActivity::class.java, shadowOf(packs).nextStartedActivity).setup().get()
        val images = editor.findViewById<RecyclerView>(R.id.imagePackImagesRecycler)!!
        await { laidOutRows(images).mapNotNull { it.findViewById<EditText>(R.id.imagePackEditShortcode)?.text?.toString() }.takeIf { it.isNotEmpty() } }
                .let { assertEquals(listOf("blobcat"), it) }

        val settings = Robolectric.buildActivity(VectorSettingsActivity::class.java, Intent(profile, VectorSettingsActivity::class.java)
                .putExtra(DefaultNavigator.EXTRA_SETTINGS_TARGET, VectorSettingsActivity.EXTRA_DIRECT_ACCESS_ROOT)).setup().get()
        (settings.supportFragmentManager.fragments.single() as VectorSettingsRootFragment).findPreference<Preference>("SETTINGS_IMAGE_PACKS_PREFERENCE_KEY")!!.performClick()
        val accountPacks = Robolectric.buildActivity(ImagePackListActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val accountList = accountPacks.findViewById<RecyclerView>(R.id.genericRecyclerView)!!
        assertEquals("Your personal pack", await { laidOutRows(accountList).firstOrNull() }.let { texts(it).first() })
    }
}
