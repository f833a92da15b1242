/*
 * Keeps the mentions inbox's filters and search query in its state, and loads the matching rows
 * through GetMentionsUseCase. It loads once when created and again after every action. Each new
 * load cancels the one still running and keeps the previous rows visible while it waits, so an
 * older, slower search can never overwrite newer results.
 */
package im.vector.app.features.mentions

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.settings.VectorPreferences
import kotlinx.coroutines.Job
import org.gallarel.android.sdk.api.session.Session

/**
 * The mentions inbox: the messages that mention the user, newest first, found again each time a
 * filter changes.
 */
class MentionsViewModel @AssistedInject constructor(
        @Assisted initialState: MentionsViewState,
        private val session: Session,
        private val vectorPreferences: VectorPreferences,
        private val getMentionsUseCase: GetMentionsUseCase,
) : VectorViewModel<MentionsViewState, MentionsAction, VectorViewEvents>(initialState) {

    /**
     * This is the running search job; it is cancelled whenever a newer search starts.
     */
    private var loading: Job? = null

    init {
        // The first load uses the initial state's filters.
        load()
    }

    override fun handle(action: MentionsAction) {
        when (action) {
            is MentionsAction.SetExcludeDms -> setState { copy(excludeDms = action.exclude) }
            is MentionsAction.SetIncludeKeywords -> setState { copy(includeKeywords = action.include) }
            is MentionsAction.SetIncludeRoomMentions -> setState { copy(includeRoomMentions = action.include) }
            is MentionsAction.UpdateSearchQuery -> setState { copy(searchQuery = action.query) }
        }
        // Every action reloads, even one that sets a value the state already had.
        load()
    }

    /** Finds the rows for the current filters; a newer search replaces one under way. */
    private fun load() {
        // Typing "ab" starts a load for "a" and then one for "ab"; cancelling the first means its
        // result cannot arrive after the second and replace it.
        loading?.cancel()
        // withState runs after the pending setState above has been applied, so the load sees the
        // new filter.
        withState { state ->
            loading = suspend {
                getMentionsUseCase.execute(state.excludeDms, state.includeRoomMentions, state.includeKeywords, state.searchQuery)
            }.execute(retainValue = MentionsViewState::mentions) { copy(mentions = it) }
        }
    }

    companion object : MavericksViewModelFactory<MentionsViewModel, MentionsViewState> by hiltMavericksViewModelFactory()
}
