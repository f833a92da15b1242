package im.vector.app.features.home.room.detail.pinned

import im.vector.app.core.di.Parser
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Gives the pinned events of a room.
 */
class GetPinnedEventsUseCase @Inject constructor(
        private val session: Session,
        private val parser: Parser,
)
