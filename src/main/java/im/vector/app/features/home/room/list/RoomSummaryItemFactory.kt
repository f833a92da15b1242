package im.vector.app.features.home.room.list

import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import im.vector.app.features.home.room.typing.TypingHelper
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Builds the room list's rows from room summaries: name, avatar, last event, date and typing.
 */
class RoomSummaryItemFactory @Inject constructor(
        private val displayableEventFormatter: DisplayableEventFormatter,
        private val dateFormatter: VectorDateFormatter,
        private val stringProvider: StringProvider,
        private val typingHelper: TypingHelper,
        private val avatarRenderer: AvatarRenderer,
        private val errorFormatter: DefaultErrorFormatter,
        private val vectorPreferences: VectorPreferences,
        private val pgpKeyStore: PgpKeyStore,
)
