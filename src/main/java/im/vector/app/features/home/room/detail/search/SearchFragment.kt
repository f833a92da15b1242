/*
 * Shows the hits of a room search in a list anchored to its bottom, with the view model's state
 * deciding what is shown and the controller building the rows. onViewCreated attaches the
 * controller's adapter, registers this fragment as the controller's listener and opens an error
 * dialog for failure events. onDestroyView detaches that listener and the adapter before the view
 * goes. Each state change reaches invalidate, which toggles the loading and empty views and passes
 * the whole state to the controller. When the controller binds its first row, loadMore forwards a
 * LoadMore action to the view model.
 */
package im.vector.app.features.home.room.detail.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.LayoutChangeListener
import im.vector.app.core.resources.ColorProvider
import im.vector.app.databinding.FragmentSearchBinding
import im.vector.app.features.home.room.detail.composer.AudioMessageHelper
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker
import im.vector.app.features.translation.MessageTranslationStore
import org.gallarel.android.sdk.api.session.Session

/**
 * The hits of a search in a room, oldest first, the list kept at its newest end; scrolling up
 * to the oldest hit loads the next page. A failed search shows its error.
 */
class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding>(), SearchResultController.Listener {

    /**
     * Must be set before onViewCreated, which reads it; reading an unset lateinit property throws.
     */
    lateinit var controller: SearchResultController
    lateinit var session: Session
    lateinit var audioMessageHelper: AudioMessageHelper
    lateinit var playbackTracker: AudioMessagePlaybackTracker
    lateinit var colorProvider: ColorProvider
    lateinit var messageTranslationStore: MessageTranslationStore

    val searchViewModel: SearchViewModel by fragmentViewModel()

    private var scrollListener: LayoutChangeListener? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSearchBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // stackFromEnd aligns the content to the bottom, so the newest hit (the last item) shows
        // first and a short list sits at the bottom.
        views.searchResultRecycler.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        views.searchResultRecycler.adapter = controller.adapter
        // Without this listener, the controller's onModelBound has no one to call and older pages
        // never load.
        controller.listener = this
        // When the list grows while its newest end is shown, it stays there.
        scrollListener = LayoutChangeListener(this, LayoutChangeListener.KIND_SEARCH_SCROLL).also {
            views.searchResultRecycler.addOnLayoutChangeListener(it)
        }
        // Only Failure events are handled here; a failed request posts one event, so one dialog
        // opens per failure rather than one per re-render of the Fail state.
        searchViewModel.observeViewEvents { event ->
            if (event is `SearchViewEvents$Failure`) displayErrorDialog(event.throwable)
        }
    }

    override fun onDestroyView() {
        // The controller is a field of the fragment and outlives its view, so the listeners and
        // the adapter are detached here to stop them keeping the old view reachable.
        scrollListener?.let { views.searchResultRecycler.removeOnLayoutChangeListener(it) }
        scrollListener = null
        // Cleared so that a row bound after this point cannot call loadMore on a fragment without
        // a view.
        controller.listener = null
        views.searchResultRecycler.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(searchViewModel) { state ->
        val loading = state.asyncSearchRequest is Loading
        // The spinner shows only when nothing is listed yet: loading a second page with 20 hits
        // shown keeps the spinner hidden and the list visible.
        views.searchLoading.isVisible = loading && state.searchResult.isEmpty()
        // The empty view needs a term to have been set, so nothing shows before the first search;
        // a blank term sets the state but sends no request, so it shows the empty view.
        views.searchEmptyView.isVisible = !loading && state.searchTerm != null && state.searchResult.isEmpty()
        controller.setData(state)
    }

    /**
     * The view model drops this action while a request is loading or when no next page exists, so
     * repeated binds of the first row do not stack requests.
     */
    override fun loadMore() {
        searchViewModel.handle(SearchAction.LoadMore.INSTANCE)
    }

    /** Scrolls to the newest hit. */
    fun scrollToBottom() {
        // The count includes day separators, but the last position is always the newest hit's row,
        // because a separator precedes its hits; an empty list is not scrolled.
        val count = controller.adapter.itemCount
        if (count > 0) views.searchResultRecycler.scrollToPosition(count - 1)
    }
}
