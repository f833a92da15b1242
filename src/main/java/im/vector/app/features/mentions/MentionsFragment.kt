/*
 * Shows the mentions inbox and feeds the user's input to MentionsViewModel. Each keystroke in the
 * search box and each filter toggle becomes an action, and the view model reloads. invalidate then
 * copies the state back onto the menu check marks, the loading indicator and the row list. The
 * suggestions list completes the query from the senders already loaded, and picking a suggestion
 * writes it into the search box, which starts the same change path. View references are dropped in
 * onDestroyView.
 */
package im.vector.app.features.mentions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.databinding.FragmentMentionsBinding
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.search.SearchSuggestionAdapter
import im.vector.app.features.home.room.detail.search.searchSuggestions
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary

/**
 * The mentions inbox: the messages that mention the user, newest first. The toolbar searches them
 * (with the room search's filter words, completed as they are typed) and turns the filters on and
 * off; a tap opens the message's room.
 */
class MentionsFragment : Hilt_MentionsFragment<FragmentMentionsBinding>(), MentionsController.Listener {

    /**
     * The controller is assigned from outside before onViewCreated uses it as the adapter.
     */
    lateinit var controller: MentionsController
    lateinit var avatarRenderer: AvatarRenderer

    private val viewModel: MentionsViewModel by fragmentViewModel()

    /**
     * The suggestion adapter is made in onViewCreated and must not be read before then.
     */
    private lateinit var suggestionAdapter: SearchSuggestionAdapter
    private var searchView: SearchView? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMentionsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        views.mentionsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.mentionsRecyclerView.adapter = controller
        // The divider is about one density-independent pixel thick, never less than 1 px: at
        // density 0.75 the integer is 0, which becomes 1, and at 2.625 it is 2.
        views.mentionsRecyclerView.addItemDecoration(
                BetweenItemsDivider(ThemeUtils.getColor(requireContext(), R.attr.vctr_content_secondary), resources.displayMetrics.density.toInt().coerceAtLeast(1))
        )
        controller.listener = this
        // A picked suggestion replaces the query without submitting it; the text change still
        // reaches onQueryTextChange, which reloads and completes again.
        suggestionAdapter = SearchSuggestionAdapter(avatarRenderer) { suggestion -> searchView?.setQuery(suggestion.query, false) }
        views.mentionsSuggestions.layoutManager = LinearLayoutManager(requireContext())
        views.mentionsSuggestions.adapter = suggestionAdapter
        // Only failures are reacted to here; loaded rows reach the screen through invalidate.
        viewModel.onAsync(MentionsViewState::mentions, onFail = { showErrorInSnackbar(it) })
    }

    private fun setupToolbar() {
        val toolbar = views.mentionsToolbar
        toolbar.setTitle(R.string.mentions_title)
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        toolbar.inflateMenu(R.menu.menu_mentions)
        // If the menu item's action view is not a SearchView, searchView stays null and the screen
        // has no search box.
        searchView = (toolbar.menu.findItem(R.id.menu_mentions_search).actionView as? SearchView)?.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Submitting hides the suggestions; returning false lets the SearchView do its
                    // default handling as well.
                    renderSuggestions(null)
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every keystroke starts a reload, and the view model cancels the one still
                    // running.
                    viewModel.handle(MentionsAction.UpdateSearchQuery(newText.orEmpty()))
                    renderSuggestions(newText)
                    return true
                }
            })
        }
        toolbar.setOnMenuItemClickListener { item ->
            val checked = !item.isChecked
            when (item.itemId) {
                R.id.menu_mentions_exclude_dms -> viewModel.handle(MentionsAction.SetExcludeDms(checked))
                R.id.menu_mentions_room_mentions -> viewModel.handle(MentionsAction.SetIncludeRoomMentions(checked))
                R.id.menu_mentions_keywords -> viewModel.handle(MentionsAction.SetIncludeKeywords(checked))
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
    }

    /** Completes the last word of [query]: filter words, and the senders of the mentions shown after "from:". */
    private fun renderSuggestions(query: String?) {
        // Senders come only from the mentions loaded now, wrapped as joined members and kept once
        // per user id.
        val senders = withState(viewModel) { state -> state.mentions().orEmpty() }
                .map { RoomMemberSummary(Membership.JOIN, it.event.senderInfo.userId, it.event.senderInfo.displayName, it.event.senderInfo.avatarUrl) }
                .distinctBy { it.userId }
        // A null query, as on submit, gives no suggestions, which hides both the list and its
        // divider.
        val suggestions = query?.let { searchSuggestions(it, senders, android.R.drawable.ic_menu_search) }.orEmpty()
        suggestionAdapter.submitList(suggestions)
        views.mentionsSuggestions.isVisible = suggestions.isNotEmpty()
        views.mentionsSuggestionsDivider.isVisible = suggestions.isNotEmpty()
    }

    override fun onDestroyView() {
        // The listener, adapters and search view are dropped before the view goes, so nothing
        // holds onto the destroyed views.
        controller.listener = null
        views.mentionsRecyclerView.adapter = null
        views.mentionsSuggestions.adapter = null
        searchView = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        val menu = views.mentionsToolbar.menu
        // The menu check marks follow the state, which is the only place they are set.
        menu.findItem(R.id.menu_mentions_exclude_dms).isChecked = state.excludeDms
        menu.findItem(R.id.menu_mentions_room_mentions).isChecked = state.includeRoomMentions
        menu.findItem(R.id.menu_mentions_keywords).isChecked = state.includeKeywords
        // The indicator shows only while a load is running; the old rows stay listed meanwhile,
        // because the view model keeps them.
        views.mentionsLoading.isVisible = state.mentions is Loading
        // Before the first result, or after a failure with nothing kept, this submits null, which
        // empties the list.
        controller.submitList(state.mentions())
    }

    override fun onMentionClicked(item: MentionListItem) {
        (requireActivity() as VectorBaseActivity<*>).navigator.openRoom(requireActivity(), item.roomSummary.roomId)
    }
}
