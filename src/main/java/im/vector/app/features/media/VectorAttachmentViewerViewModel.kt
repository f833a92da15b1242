package im.vector.app.features.media

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.platform.VectorDummyViewState
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.features.media.domain.usecase.DownloadMediaUseCase
import org.gallarel.android.sdk.api.session.Session

/**
 * The full-screen media viewer: downloads and shares the media it shows.
 */
class VectorAttachmentViewerViewModel @AssistedInject constructor(
        @Assisted initialState: VectorDummyViewState,
        private val session: Session,
        private val downloadMediaUseCase: DownloadMediaUseCase,
) : VectorViewModel<VectorDummyViewState, VectorViewModelAction, VectorAttachmentViewerViewEvents>(initialState)
