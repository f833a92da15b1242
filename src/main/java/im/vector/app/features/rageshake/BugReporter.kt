package im.vector.app.features.rageshake

import android.content.Context
import javax.inject.Inject

/**
 * Sends bug reports.
 */
class BugReporter @Inject constructor(
        private val context: Context,
)
