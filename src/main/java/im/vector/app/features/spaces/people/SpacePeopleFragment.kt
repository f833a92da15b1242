/*
 * Lists a space's joined and invited members and narrows them as the user types. Each query change
 * sends SpacePeopleViewAction.Filter to the activity-scoped SpacePeopleViewModel. On every state
 * change, invalidate hands state.matchingMembers() to the adapter, which redraws all rows. Tapping
 * a row posts that member's user id to navigateToMember of SpacePeopleSharedActionViewModel.
 */
package im.vector.app.features.spaces.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary

/**
 * The members of a space, filtered by what is typed in the search field; a tap on one shows their
 * profile.
 */
class SpacePeopleFragment : Hilt_SpacePeopleFragment<FragmentRoomSettingGenericBinding>() {

    /**
     * Scoped to the activity, so its state, including the space id, is built from the activity's
     * intent.
     */
    private val viewModel: SpacePeopleViewModel by activityViewModel()

    private val adapter = MembersAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentRoomSettingGenericBinding.bind(inflater.inflate(R.layout.fragment_room_setting_generic, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomSettingsToolbar)
        views.roomSettingsToolbarTitleView.setText(R.string.space_people_title)
        views.searchViewAppBarLayout.isVisible = true
        views.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting does nothing extra, since filtering already runs on every change;
            // returning true marks the event handled.
            override fun onQueryTextSubmit(query: String) = true

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.handle(SpacePeopleViewAction.Filter(newText))
                return true
            }
        })
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives this view, so it is detached here and the
        // destroyed RecyclerView stops being registered on it.
        views.roomSettingsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        adapter.members = state.matchingMembers()
    }

    /** One row a member: their name and id, marked when only invited. */
    private inner class MembersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var members: List<RoomMemberSummary> = emptyList()
            set(value) {
                field = value
                // Every new list redraws all rows; for example, a filter that narrows 10 members
                // to 2 rebinds those 2 rows and drops the rest.
                notifyDataSetChanged()
            }

        override fun getItemCount() = members.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // These padding values are in pixels.
                setPadding(32, 24, 32, 24)
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val member = members[position]
            // A display name "Alice" with id "u1" gives "Alice (u1)"; a null or blank display name
            // leaves the id alone.
            val name = member.displayName?.takeIf { it.isNotBlank() }?.let { "$it (${member.userId})" } ?: member.userId
            (holder.itemView as TextView).text = if (member.membership == Membership.INVITE) getString(R.string.space_people_invited, name) else name
            // The listener is set again on each bind, so a recycled row opens the member it now
            // shows.
            holder.itemView.setOnClickListener {
                getActivityViewModelProvider().get(SpacePeopleSharedActionViewModel::class.java).navigateToMember.post(member.userId)
            }
        }
    }
}
