package im.vector.app.features.home.room.detail.timeline.render

import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the events that permalinks point at.
 */
class PermalinkEventResolver @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val coroutineScope: CoroutineScope,
)
