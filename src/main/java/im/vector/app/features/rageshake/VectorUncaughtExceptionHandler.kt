package im.vector.app.features.rageshake

import android.content.SharedPreferences
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.features.version.VersionProvider
import javax.inject.Inject

/**
 * Records crashes.
 */
class VectorUncaughtExceptionHandler @Inject constructor(
        private val sharedPreferences: SharedPreferences,
        private val bugReporter: BugReporter,
        private val versionProvider: VersionProvider,
        private val contextHolder: ApplicationContextHolder,
        private val contextHolder2: ApplicationContextHolder,
)
