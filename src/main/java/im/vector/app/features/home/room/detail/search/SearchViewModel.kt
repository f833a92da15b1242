package im.vector.app.features.home.room.detail.search

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/**
 * Searches the messages of a room.
 */
class SearchViewModel @AssistedInject constructor(
        @Assisted initialState: SearchViewState,
        private val session: Session,
) : VectorViewModel<SearchViewState, SearchAction, VectorViewEvents>(initialState)
