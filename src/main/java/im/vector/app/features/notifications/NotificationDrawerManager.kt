package im.vector.app.features.notifications

import android.content.Context
import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.di.CacheStrategy
import im.vector.app.core.di.`Element$TextAccumulator`
import im.vector.app.core.di.`OkHttpCall$1`
import im.vector.app.core.di.Parser
import im.vector.app.core.resources.BuildMeta
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Keeps the notifications of the events the user has not seen yet.
 */
class NotificationDrawerManager @Inject constructor(
        private val context: Context,
        private val parser: Parser,
        private val vectorPreferences: VectorPreferences,
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val textAccumulator: `Element$TextAccumulator`,
        private val okHttpCall: `OkHttpCall$1`,
        private val cacheStrategy: CacheStrategy,
        private val filteredEventDetector: FilteredEventDetector,
        private val buildMeta: BuildMeta,
)
