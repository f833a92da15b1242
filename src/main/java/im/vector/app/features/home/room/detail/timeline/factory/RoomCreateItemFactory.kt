package im.vector.app.features.home.room.detail.timeline.factory

import im.vector.app.core.dialogs.PhotoOrVideoDialog
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.room.detail.timeline.item.NoticeItem_
import org.gallarel.android.sdk.api.session.Session

/**
 * The row of the room's creation; a room upgraded from another one says so through its notice.
 */
class RoomCreateItemFactory(
        private val stringProvider: StringProvider,
        private val userPreferencesProvider: PhotoOrVideoDialog,
        private val session: Session,
        private val noticeItemFactory: NoticeItemFactory,
) {

    fun create(params: TimelineItemFactoryParams): NoticeItem_? = noticeItemFactory.create(params)
}
