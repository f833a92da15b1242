/*
 * Checks DebugTagFileLogger's routing. A message starting with SYNCDBG is written to syncdbg.txt
 * under the cache's logs directory. The untagged message creates no file of its own, and the
 * lower-case message adds no line, so that file holds exactly one line.
 */
package im.vector.app.features.rageshake

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DebugTagFileLoggerTest {

    @Test
    fun messagesGoToTheFileOfTheirLeadingTagAndOthersAreDropped() {
        val context = RuntimeEnvironment.getApplication()
        val logger = DebugTagFileLogger(context)
        logger.log(Log.DEBUG, "SYNCDBG start")
        logger.log(Log.DEBUG, "no tag here")
        logger.log(Log.DEBUG, "syncdbg lower case")

        val dir = File(context.cacheDir, "logs")
        val lines = File(dir, "syncdbg.txt").readLines()
        assertEquals(1, lines.size)
        // Only the end of the line is compared, leaving room for whatever the logger writes before
        // the message.
        assertTrue(lines[0].endsWith(" SYNCDBG start"))
        assertFalse(File(dir, "no.txt").exists())
    }
}
