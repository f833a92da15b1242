package im.vector.app.features.settings.devices

import android.widget.TextView
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeviceSheetScratchTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    @Test
    fun tapOpensSheet() {
        val graph = SignedInGraph(server)
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().visible().get()
        activity.pushFragment(VectorSettingsDevicesFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<VectorSettingsDevicesFragment>().single()
        val deadline = System.currentTimeMillis() + 10_000
        var sheet: DeviceVerificationInfoBottomSheet? = null
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            val list = fragment.views.genericRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
            val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.settingsItemDescription)?.text?.contains(graph.session.sessionParams.deviceId!!) == true }
            if (row != null && sheet == null) { row.performClick(); ShadowLooper.idleMainLooper() }
            sheet = fragment.childFragmentManager.fragments.filterIsInstance<DeviceVerificationInfoBottomSheet>().firstOrNull()
            if (sheet != null) break
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        val list = sheet!!.views.bottomSheetRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        val texts = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.settingsItemTitle)!!.text.toString() + " | " + list.getChildAt(it).findViewById<TextView>(R.id.settingsItemDescription)!!.text }
        println("SHEET: $texts")
        assertTrue(texts.isNotEmpty())
    }
}
