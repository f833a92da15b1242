package im.vector.app.features.spaces.preview

import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Looks into a space without joining it.
 */
class SpacePreviewViewModel(
        initialState: SpacePreviewState,
        @Suppress("unused") private val errorFormatter: DefaultErrorFormatter,
        session: Session,
) : VectorViewModel<SpacePreviewState, Nothing, Nothing>(initialState) {

    init {
        suspend { session.spaceService().peekSpace(initialState.idOrAlias) }.execute { copy(spaceInfo = it) }
    }
}
