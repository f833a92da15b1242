package im.vector.app.features.mentions

import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.di.Parser
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Gives the events that mention the user, as the inbox lists them.
 */
class GetMentionsUseCase @Inject constructor(
        private val session: Session,
        private val parser: Parser,
        private val displayableEventFormatter: DisplayableEventFormatter,
        private val dateFormatter: VectorDateFormatter,
)
