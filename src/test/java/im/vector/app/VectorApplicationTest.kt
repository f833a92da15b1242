package im.vector.app

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import androidx.startup.InitializationProvider
import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import org.gallarel.android.sdk.internal.session.room.send.RedactEventWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber
import java.io.File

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
        // The notifications' channels are there from the start, for the system's settings to list.
        assertEquals(listOf("NOISY_NOTIFICATION_CHANNEL", "SILENT_NOTIFICATION_CHANNEL"), NotificationManagerCompat.from(app).notificationChannels.map { it.id }.sorted())
        Robolectric.buildActivity(Activity::class.java).setup()
        assertNull(app.activeSessionHolder.getSafeActiveSession())
        // WorkManager starts on demand with the app's configuration, whose factory makes the SDK's workers.
        val factory = (WorkManager.getInstance(app) as WorkManagerImpl).configuration.workerFactory
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(java.util.UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
                WorkManagerTaskExecutor(executor), factory, { _, _, _ -> Futures.immediateFuture(null) }, { _, _, _ -> Futures.immediateFuture(null) })
        assertNotNull(factory.createWorker(app, RedactEventWorker::class.java.name, parameters))
    }

    @Test
    fun theAppsTreeWritesEachDebugTagsLogToItsFile() {
        Timber.d("SYNCDBG started")
        assertTrue(File(app.cacheDir, "logs/syncdbg.txt").readText().endsWith(" SYNCDBG started\n"))
    }
}
