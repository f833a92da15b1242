package im.vector.app.features.userdirectory

import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session

/**
 * Searches the user directory.
 */
class UserListViewModel(
        initialState: UserListViewState,
        @Suppress("unused") private val stringProvider: StringProvider,
        @Suppress("unused") private val rawService: RawService,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<UserListViewState, Nothing, Nothing>(initialState)
