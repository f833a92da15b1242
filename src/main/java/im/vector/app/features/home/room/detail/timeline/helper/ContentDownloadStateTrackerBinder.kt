package im.vector.app.features.home.room.detail.timeline.helper

import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Shows the progress of the downloads of the timeline's media.
 */
class ContentDownloadStateTrackerBinder @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
)
