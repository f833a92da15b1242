package im.vector.app.features.home.room.detail.timeline.factory

import com.airbnb.epoxy.EpoxyModel
import im.vector.app.core.dialogs.PhotoOrVideoDialog
import im.vector.app.core.utils.Zxcvbn
import im.vector.app.databinding.ItemPollOptionBinding
import im.vector.app.databinding.ViewStateBinding
import im.vector.app.features.home.room.detail.timeline.helper.TimelineEventVisibilityHelper
import im.vector.app.features.media.SendingMediaGate
import im.vector.app.features.redaction.preservation.RedactedContentRestorer
import org.gallarel.android.sdk.api.session.events.model.EventType
import timber.log.Timber

/**
 * The row of one event of the timeline, from the factory of its type: messages, state notices,
 * the room's creation, widgets, encryption and verification events, and the default row for the
 * other types. A state event with nothing to say has no row. A factory that fails leaves the
 * default row in place of the event.
 *
 * [encryptionItemFactory] is the merged binding class (classId 15) that builds the row of
 * the room's encryption event; [widgetItemFactory] the merged Zxcvbn (classId 21) for widget
 * events; [verificationItemFactory] the merged binding class for verification conclusions.
 */
class TimelineItemFactory(
        private val messageItemFactory: MessageItemFactory,
        private val encryptedItemFactory: EncryptedItemFactory,
        private val noticeItemFactory: NoticeItemFactory,
        private val defaultItemFactory: DefaultItemFactory,
        private val encryptionItemFactory: ItemPollOptionBinding,
        private val roomCreateItemFactory: RoomCreateItemFactory,
        private val widgetItemFactory: Zxcvbn,
        private val verificationItemFactory: ViewStateBinding,
        private val timelineEventVisibilityHelper: TimelineEventVisibilityHelper,
        private val userPreferencesProvider: PhotoOrVideoDialog,
        private val redactedContentRestorer: RedactedContentRestorer,
        private val sendingMediaGate: SendingMediaGate,
) {

    fun create(timelineParams: TimelineItemFactoryParams): EpoxyModel<*>? {
        // A redacted event whose kept content the user revealed shows that content.
        val params = redactedContentRestorer.restoreEvent(timelineParams.event)?.let { timelineParams.copy(event = it) } ?: timelineParams
        val type = params.event.root.getClearType()
        return try {
            when {
                type == EventType.MESSAGE || type == EventType.STICKER || type in EventType.STATE_ROOM_BEACON_INFO.values || type in EventType.POLL_START.values ->
                    messageItemFactory.create(params)
                type == EventType.ENCRYPTED -> encryptedItemFactory.create(params)
                type == EventType.STATE_ROOM_CREATE -> roomCreateItemFactory.create(params)
                type == EventType.STATE_ROOM_WIDGET || type == EventType.STATE_ROOM_WIDGET_LEGACY -> widgetItemFactory.create(params)
                type == EventType.STATE_ROOM_ENCRYPTION -> encryptionItemFactory.create(params)
                type == VERIFICATION_DONE || type == VERIFICATION_CANCEL -> verificationItemFactory.create(params)
                type == EventType.STATE_ROOM_MEMBER ||
                        type == EventType.STATE_ROOM_NAME ||
                        type == EventType.STATE_ROOM_TOPIC ||
                        type == EventType.STATE_ROOM_AVATAR ||
                        type == EventType.STATE_ROOM_TOMBSTONE -> noticeItemFactory.create(params)
                else -> defaultItemFactory.create(params)
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable, "failed to create message item")
            defaultItemFactory.create(params)
        }
    }

    companion object {
        private const val VERIFICATION_DONE = "m.key.verification.done"
        private const val VERIFICATION_CANCEL = "m.key.verification.cancel"
    }
}
