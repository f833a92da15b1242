package im.vector.app.features.notifications

import im.vector.app.ActiveSessionDataSource
import javax.inject.Inject

/**
 * Finds events that no longer need a notification.
 */
class FilteredEventDetector @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val classId: Int,
)
