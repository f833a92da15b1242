package im.vector.app.features.redaction.preservation

import android.content.Context
import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Files of kept media.
 */
class PreservedMediaStore @Inject constructor(
        private val context: Context,
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
)
