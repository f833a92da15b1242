package im.vector.app.features.settings.devtools

import android.content.DialogInterface
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The account data dev tools: the menu's "New account data" writes an entry from its type and JSON content, and the list then shows it. */
@RunWith(RobolectricTestRunner::class)
class AccountDataSettingsTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    private val signedIn = SignedInGraph(server).apply { session.open(); session.syncService().startSync(true) }

    @After
    fun stop() {
        signedIn.session.syncService().stopSync()
        server.stop()
    }

    @Test
    fun aNewEntryIsWrittenAndListed() {
        val settings = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().visible().get()
        fun screen() = settings.supportFragmentManager.findFragmentById(R.id.vectorSettingsPage)!!
        val root = (screen() as PreferenceFragmentCompat).preferenceScreen
        (0 until root.preferenceCount).map { root.getPreference(it) }.first { it.title == "Account data" }.performClick()
        ShadowLooper.idleMainLooper()
        shadowOf(settings).clickMenuItem(Menu.FIRST)
        fun row(title: String) = await { laidOutRows(screen().view!!.findViewById<RecyclerView>(R.id.genericRecyclerView)!!).firstOrNull { texts(it).firstOrNull() == title } }
        fun answer(text: String) = (ShadowDialog.getLatestDialog() as AlertDialog).run {
            fun find(view: View): EditText? = view as? EditText ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(window!!.decorView)!!.setText(text)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        row("Type").performClick()
        answer("org.example.note")
        row("Content (JSON)").performClick()
        answer("""{"text":"hello"}""")
        row("Save").performClick()

        row("org.example.note")
        assertEquals(mapOf("text" to "hello"), signedIn.session.accountDataService().getUserAccountDataEvent("org.example.note")?.content)
    }
}
