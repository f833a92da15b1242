package im.vector.app.features.share

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.attachments.SendMediaMaterializer
import im.vector.app.features.home.room.list.BreadcrumbsRoomComparator
import org.gallarel.android.sdk.api.session.Session

/**
 * Shares content from another app into rooms.
 */
class IncomingShareViewModel(
        initialState: IncomingShareViewState,
        private val session: Session,
        private val breadcrumbsRoomComparator: BreadcrumbsRoomComparator,
        private val sendMediaMaterializer: SendMediaMaterializer,
) : VectorViewModel<IncomingShareViewState, Nothing, Nothing>(initialState)
