package im.vector.app.features.autocomplete.member

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.autocomplete.AutocompletePresenter
import im.vector.app.features.autocomplete.AutocompleteRowAdapter
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership

/**
 * The composer's `@` autocompletion: the joined members of [room] whose name or id holds the typed
 * query (any case), those whose name starts with it first, and `@room` for everyone when the query
 * starts it.
 */
class AutocompleteMemberPresenter(
        context: Context,
        private val room: Room,
) : AutocompletePresenter<AutocompleteMemberItem>(context) {

    val adapter = AutocompleteRowAdapter<AutocompleteMemberItem> { dispatchClick(it) }

    override fun getView(): View = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@AutocompleteMemberPresenter.adapter
    }

    override fun onQuery(query: CharSequence?) {
        val text = query?.toString().orEmpty()
        val members = room.membershipService().getRoomMembers(RoomMemberQueryParams.Builder().apply { memberships = listOf(Membership.JOIN) }.build())
                .filter { it.displayName.orEmpty().contains(text, ignoreCase = true) || it.userId.contains(text, ignoreCase = true) }
                .sortedWith(compareBy({ !it.displayName.orEmpty().startsWith(text, ignoreCase = true) }, { it.displayName ?: it.userId }))
        val rows = members.map { AutocompleteRowAdapter.Row<AutocompleteMemberItem>(it.displayName ?: it.userId, it.userId, `AutocompleteMemberItem$RoomMember`(it)) }
        val everyone = room.roomSummary()?.takeIf { "room".startsWith(text, ignoreCase = true) }
                ?.let { AutocompleteRowAdapter.Row<AutocompleteMemberItem>("@room", it.displayName, `AutocompleteMemberItem$Everyone`(it)) }
        adapter.rows = listOfNotNull(everyone) + rows
    }

    companion object {
        /** What a picked member puts into the text: the user id (which becomes a pill), or `@room`. */
        fun textOf(item: AutocompleteMemberItem): String = when (item) {
            is `AutocompleteMemberItem$RoomMember` -> item.roomMemberSummary.userId
            is `AutocompleteMemberItem$Everyone` -> "@room"
            else -> ""
        }
    }
}
