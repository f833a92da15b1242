package im.vector.app

import android.app.Activity
import androidx.startup.InitializationProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app as the manifest starts it: its singleton graph injected into [VectorApplication].
 */
@RunWith(RobolectricTestRunner::class)
class VectorApplicationTest {

    private val app = RuntimeEnvironment.getApplication() as VectorApplication

    @Before
    fun startLibraries() {
        // A device creates the manifest's providers as the process starts; Robolectric leaves it
        // to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "im.voyage.app.androidx-startup")
    }

    @Test
    fun startsWithItsGraphAndComesToTheForegroundWithNobodySignedIn() {
        assertTrue(app.injected)
        Robolectric.buildActivity(Activity::class.java).setup()
        assertNull(app.activeSessionHolder.getSafeActiveSession())
    }
}
