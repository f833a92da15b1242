package im.vector.app.features.reactions.data

import im.vector.app.ActiveSessionDataSource
import javax.inject.Inject

/**
 * Recently used custom emotes.
 */
class RecentEmoteDataSource @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
)
