/*
 * Keeps the search state of one room and runs at most one search request at a time. handle turns
 * actions into calls to search. search cancels any running job, marks the state Loading, then
 * prepends the fetched page to the hits. On failure it stores Fail and posts a Failure event for
 * the fragment. nextBatch links the pages: null asks for the newest page, and each returned token
 * asks for the next older one.
 */
package im.vector.app.features.home.room.detail.search

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session

/**
 * Searches the messages of a room: a new term starts over, [SearchAction.LoadMore] brings the
 * older page and [SearchAction.Retry] asks again for the page that failed.
 */
class SearchViewModel @AssistedInject constructor(
        @Assisted initialState: SearchViewState,
        private val session: Session,
) : VectorViewModel<SearchViewState, SearchAction, VectorViewEvents>(initialState) {

    /**
     * The request in flight; each new search cancels and replaces it.
     */
    private var currentJob: Job? = null

    /**
     * LoadMore is guarded against duplicates and the end of the results; Retry is not, and it
     * re-requests from state.nextBatch, which a failure leaves unchanged, so it repeats the failed
     * page, or the first page if that one failed.
     */
    override fun handle(action: SearchAction) {
        when (action) {
            is SearchAction.SearchWith -> withState { state ->
                if (action.searchTerm == state.searchTerm) return@withState
                // The old hits, highlights and paging are cleared first, so a new term's first
                // page is never prepended to the previous term's hits.
                setState { copy(searchTerm = action.searchTerm, searchResult = emptyList(), highlights = emptyList(), nextBatch = null, hasMoreResult = false) }
                search(state.roomId, action.searchTerm, null)
            }
            is SearchAction.LoadMore -> withState { state ->
                if (state.hasMoreResult && state.asyncSearchRequest !is Loading) search(state.roomId, state.searchTerm, state.nextBatch)
            }
            is SearchAction.Retry -> withState { state -> search(state.roomId, state.searchTerm, state.nextBatch) }
        }
    }

    private fun search(roomId: String, searchTerm: String?, nextBatch: String?) {
        // A null or blank term sends nothing and leaves asyncSearchRequest as it was.
        if (searchTerm.isNullOrBlank()) return
        // Without this cancel, a late result for an older term could be prepended to the new
        // term's list.
        currentJob?.cancel()
        // Loading makes LoadMore ignore further requests until this one ends.
        setState { copy(asyncSearchRequest = Loading()) }
        currentJob = viewModelScope.launch {
            try {
                val result = session.searchService().search(searchTerm, roomId, nextBatch, PAGE_SIZE)
                // Each page is older than the one before it and comes oldest first.
                setState {
                    // For example, a first page h21..h40 returns token b; LoadMore with b returns
                    // h1..h20, and the list becomes h1..h40. A null token sets hasMoreResult
                    // false, which ends paging.
                    copy(
                            searchResult = result.results.orEmpty() + searchResult,
                            highlights = (highlights + result.highlights.orEmpty()).distinct(),
                            nextBatch = result.nextBatch,
                            hasMoreResult = result.nextBatch != null,
                            asyncSearchRequest = Success(Unit),
                    )
                }
            } catch (cancelled: CancellationException) {
                // Rethrown, so a cancelled request is not caught below as a failure and shows no
                // error.
                throw cancelled
            } catch (failure: Throwable) {
                // Only the request status changes, so the hits and nextBatch stay and Retry asks
                // for the same page.
                setState { copy(asyncSearchRequest = Fail(failure)) }
                _viewEvents.post(`SearchViewEvents$Failure`(failure))
            }
        }
    }

    companion object : MavericksViewModelFactory<SearchViewModel, SearchViewState> by hiltMavericksViewModelFactory() {
        /**
         * The number of hits asked for in each request.
         */
        private const val PAGE_SIZE = 20
    }
}
