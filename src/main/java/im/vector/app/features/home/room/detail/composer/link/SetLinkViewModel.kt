package im.vector.app.features.home.room.detail.composer.link

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction

/**
 * Holds the link being set on the composer's selected text.
 */
class SetLinkViewModel @AssistedInject constructor(
        @Assisted initialState: SetLinkViewState,
) : VectorViewModel<SetLinkViewState, VectorViewModelAction, VectorViewEvents>(initialState)
