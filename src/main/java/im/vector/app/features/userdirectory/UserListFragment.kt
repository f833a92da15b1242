/*
 * Drives the user picker from the activity-scoped UserListViewModel. Each change of the search
 * text becomes a SearchUsers action, and invalidate rebuilds the rows from the state with the
 * picked users first. A tap on a row sends AddPendingSelection or RemovePendingSelection. The
 * toolbar action reads the picks and posts their ids to UserListSharedActionViewModel for the
 * host.
 */
package im.vector.app.features.userdirectory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentRoomSettingGenericBinding
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.user.model.User

/**
 * Picks users: a search of the user directory, the users found (a tap picks one) and, above them,
 * the users picked (a tap drops one); the toolbar's action hands the picked users to the host.
 */
class UserListFragment : Hilt_UserListFragment<FragmentRoomSettingGenericBinding>() {

    /**
     * Scoped to the host activity, so the search and the picks outlive this fragment's view.
     */
    private val viewModel: UserListViewModel by activityViewModel()

    private val adapter = UsersAdapter()

    /**
     * Inflated without attaching to the container, because the fragment attaches the view itself.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentRoomSettingGenericBinding.bind(inflater.inflate(R.layout.fragment_room_setting_generic, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.roomSettingsToolbarTitleView.setText(R.string.start_chatting)
        // The toolbar keeps its own menu: it is not made the activity's action bar, whose menu would replace it.
        views.roomSettingsToolbar.menu.add(R.string.create_room_action)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener {
                    val picked = withState(viewModel) { state -> state.pendingSelections.map { it.userId }.toSet() }
                    // With nothing picked, the action posts nothing and the screen stays open.
                    if (picked.isNotEmpty()) {
                        // Taken from the activity's provider, so the host activity gets this same
                        // instance and its submitted source.
                        getActivityViewModelProvider().get(UserListSharedActionViewModel::class.java).submitted.post(picked)
                    }
                    true
                }
        views.searchViewAppBarLayout.isVisible = true
        views.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting does nothing more, because the search already ran on each change.
            override fun onQueryTextSubmit(query: String) = true

            override fun onQueryTextChange(newText: String): Boolean {
                // Sent on every keystroke; the view model keeps only the results for the latest
                // term.
                viewModel.handle(UserListAction.SearchUsers(newText))
                return true
            }
        })
        views.roomSettingsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.roomSettingsRecyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        views.roomSettingsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        views.progressBar.isVisible = state.directoryUsers is Loading
        val picked = state.pendingSelections.map { it.userId }.toSet()
        // Picked users come first, flagged true, then the found users that are not picked: with A
        // picked and A and B found, the rows are A (picked) and B.
        adapter.rows = state.pendingSelections.map { it to true } +
                state.directoryUsers().orEmpty().filter { it.userId !in picked }.map { it to false }
    }

    /** The picked users, then the users found. */
    private inner class UsersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Pair<User, Boolean>> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(32, 24, 32, 24)
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (user, picked) = rows[position]
            // Shows the name with the id in brackets, or just the id when the display name is null
            // or blank.
            val name = user.displayName?.takeIf { it.isNotBlank() }?.let { "$it (${user.userId})" } ?: user.userId
            (holder.itemView as TextView).text = if (picked) "✓ $name" else name
            holder.itemView.setOnClickListener {
                // The row's flag chooses the action, so a tap moves the user between the two
                // groups.
                viewModel.handle(if (picked) UserListAction.RemovePendingSelection(user) else UserListAction.AddPendingSelection(user))
            }
        }
    }
}
