/*
 * Hosts the room message search. On first creation it puts SearchFragment in the container with
 * the intent's SearchArgs as its Mavericks argument, and it sets up a hidden list of completions
 * under the search field. renderSuggestions rebuilds that list from the query and the room's
 * joined members. Picking a suggestion writes its query into the field without submitting it.
 */
package im.vector.app.features.home.room.detail.search

import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import im.vector.app.core.utils.Zxcvbn
import im.voyage.app.R
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import im.vector.app.databinding.ActivitySearchBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.home.AvatarRenderer
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership

/**
 * Searches the messages of a room: the search field completes filter words and members while it
 * is typed in; the results show in the fragment container.
 */
class SearchActivity : Hilt_MainActivity(12) {

    /**
     * Nothing in this class sets them. onCreate throws if avatarRenderer is null, and a null
     * session gives no member suggestions.
     */
    @JvmField var session: Session? = null
    @JvmField var avatarRenderer: AvatarRenderer? = null

    /**
     * Assigned in onCreate; renderSuggestions throws if called before then.
     */
    private lateinit var suggestionAdapter: SearchSuggestionAdapter

    override fun getBinding() = ActivitySearchBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class holds the binding under a general type, hence the cast.
        val views = views as ActivitySearchBinding
        suggestionAdapter = SearchSuggestionAdapter(avatarRenderer!!) { suggestion ->
            views.searchView.setQuery(suggestion.query, false)
        }
        views.searchSuggestions.layoutManager = LinearLayoutManager(this)
        views.searchSuggestions.adapter = suggestionAdapter
        views.searchSuggestions.isVisible = false
        // Typing completes, submitting searches: the merged query listener (classId 20).
        views.searchView.setOnQueryTextListener(Zxcvbn(this, 20))
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val args = intent.getParcelableExtra<SearchArgs>(EXTRA_ARGS)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.searchFragmentContainer, SearchFragment::class.java, Bundle().apply { putParcelable(Mavericks.KEY_ARG, args) }, "SearchFragment")
                    .commit()
        }
    }

    /**
     * Lists the completions of what is typed, or hides the list when [query] is null.
     */
    fun renderSuggestions(query: String?) {
        // The arguments and members are read again on every call. A missing room id or unknown
        // room gives an empty member list.
        val roomId = intent.getParcelableExtra<SearchArgs>(EXTRA_ARGS)?.roomId
        val members = roomId?.let { session?.roomService()?.getRoom(it) }
                ?.membershipService()
                ?.getRoomMembers(RoomMemberQueryParams(listOf(Membership.JOIN)))
                .orEmpty()
        // A null query gives an empty list, which hides the view on the next line.
        val suggestions = query?.let { searchSuggestions(it, members, android.R.drawable.ic_menu_search) }.orEmpty()
        suggestionAdapter.submitList(suggestions)
        (views as ActivitySearchBinding).searchSuggestions.isVisible = suggestions.isNotEmpty()
    }

    companion object {
        const val EXTRA_ARGS = "EXTRA_ARGS"
    }
}
