package im.vector.app.features.reactions.data

import im.vector.app.ActiveSessionDataSource
import javax.inject.Inject

/**
 * Recently used emoji.
 */
class RecentEmojiDataSource @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
)
