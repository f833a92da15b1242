package im.vector.app.features.autocomplete.member

import im.vector.app.ActiveSessionDataSource
import javax.inject.Inject

/**
 * How often the user mentions each member.
 */
class MentionFrequencyDataSource @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
)
