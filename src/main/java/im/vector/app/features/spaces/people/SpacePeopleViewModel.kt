package im.vector.app.features.spaces.people

import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session

/**
 * The members of a space.
 */
class SpacePeopleViewModel(
        initialState: SpacePeopleViewState,
        @Suppress("unused") private val rawService: RawService,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<SpacePeopleViewState, Nothing, Nothing>(initialState)
