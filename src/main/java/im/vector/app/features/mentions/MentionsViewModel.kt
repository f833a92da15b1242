package im.vector.app.features.mentions

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.session.Session

/**
 * The mentions inbox.
 */
class MentionsViewModel @AssistedInject constructor(
        @Assisted initialState: MentionsViewState,
        private val session: Session,
        private val vectorPreferences: VectorPreferences,
        private val getMentionsUseCase: GetMentionsUseCase,
) : VectorViewModel<MentionsViewState, MentionsAction, VectorViewEvents>(initialState)
