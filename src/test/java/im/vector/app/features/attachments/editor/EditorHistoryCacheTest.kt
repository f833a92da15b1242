package im.vector.app.features.attachments.editor

import android.graphics.RectF
import im.vector.app.features.attachments.editor.image.ImageEditorEdits
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The editors' kept undo histories: which reopening finds one, copies, and the eight kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditorHistoryCacheTest {

    private val cache = EditorHistoryCache.INSTANCE

    private fun history(vararg states: String) = EditorHistory(20).apply {
        children.addAll(states)
        terminalBits = states.size - 1
    }

    @Test
    fun aHistoryIsFoundOnlyForTheEditsItWasKeptWith() {
        val cropped = ImageEditorEdits(crop = RectF(0f, 0f, 0.5f, 1f))
        cache.put("content://a", cropped, history("start", "cropped"))

        val found = cache.find("content://a", cropped.copy())!!
        assertEquals(listOf("start", "cropped"), found.children)
        assertEquals(1, found.terminalBits)
        // Other edits, or none, for an entry with changes: the history no longer matches.
        assertNull(cache.find("content://a", ImageEditorEdits(rotationDegrees = 90f)))
        assertNull(cache.find("content://a", null))

        // An entry without changes also serves an attachment reopened without edits.
        cache.put("content://b", ImageEditorEdits(), history("start"))
        assertNotNull(cache.find("content://b", null))
    }

    @Test
    fun theCallerGetsACopyAndOnlyEightAreKept() {
        val edits = ImageEditorEdits(rotationDegrees = 90f)
        cache.put("content://0", edits, history("start"))
        cache.find("content://0", edits)!!.children.add("changed later")
        assertEquals(listOf("start"), cache.find("content://0", edits)!!.children)

        // content://0 was used last; eight newer ones push it out, the oldest first.
        for (i in 1..8) cache.put("content://$i", edits, history("start"))
        assertNull(cache.find("content://0", edits))
        assertNotNull(cache.find("content://1", edits))
    }
}
