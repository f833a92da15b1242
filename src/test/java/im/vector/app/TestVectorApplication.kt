package im.vector.app

import androidx.work.impl.WorkManagerImpl

/**
 * The app as Robolectric starts it for each test (it picks `Test` + the manifest's application by
 * name). All tests share one JVM, where WorkManager's instance, bound to an earlier test's app and
 * its worker factory, would outlive it: each test starts as a new process does, with none.
 */
class TestVectorApplication : VectorApplication() {
    override fun onCreate() {
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        super.onCreate()
    }

    /** Robolectric ends each test here: the screens it opened close, as at the process' end, so that none draws on (each frame moving the shared clock) in the next test. */
    override fun onTerminate() {
        closeApp()
        super.onTerminate()
    }
}
