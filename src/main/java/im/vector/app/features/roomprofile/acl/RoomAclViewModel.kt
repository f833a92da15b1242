/*
 * Keeps a draft of the room's server ACL next to the saved copy, and changes the draft through
 * actions. Two flows feed the state: the ACL state event, which draftOf turns into a draft, and
 * the power levels, which set canEdit. Each edit rebuilds the draft's entry list. Save turns the
 * draft into event content with contentOf and sends it. On success the normalised result becomes
 * both the saved copy and the draft, so hasChanges is false again.
 */
package im.vector.app.features.roomprofile.acl

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.events.model.EventType

/**
 * Edits the room's server ACL: a draft of allowed and denied server patterns and the IP literal
 * switch, read from the room's `m.room.server_acl` state and sent back as a whole on save.
 */
class RoomAclViewModel @AssistedInject constructor(
        @Assisted initialState: RoomAclViewState,
        private val session: Session,
) : VectorViewModel<RoomAclViewState, RoomAclAction, RoomAclEvent>(initialState) {

    /**
     * Hilt builds the view model through its assisted constructor. draftOf and contentOf are pure
     * conversions between event content and a draft.
     */
    companion object : MavericksViewModelFactory<RoomAclViewModel, RoomAclViewState> by hiltMavericksViewModelFactory() {

        /** The draft that an ACL event's content gives: the allowed patterns first, then the denied. */
        fun draftOf(content: Map<String, Any>?): RoomAclDraft {
            // Allowed patterns come before denied ones. A missing or non-list field gives nothing,
            // and so does any non-string element. For allow ["a.org", "*.b.net"] and deny
            // ["c.org"], the pairs are (a.org, true), (*.b.net, true), (c.org, false).
            val servers = listOf(true to content?.get("allow"), false to content?.get("deny"))
                    .flatMap { (allowed, list) -> (list as? List<*>).orEmpty().filterIsInstance<String>().map { it to allowed } }
            // Ids are positions in the combined list, so the example gets 0, 1 and 2, and every
            // read numbers from 0 again.
            val entries = servers.mapIndexedTo(ArrayList()) { index, (server, allowed) -> RoomAclEntry(index.toLong(), server, allowed) }
            // With no content, or no boolean under allow_ip_literals, IP literals count as
            // allowed.
            return RoomAclDraft(entries, content?.get("allow_ip_literals") as? Boolean ?: true)
        }

        /** The content of the ACL event that a draft stands for; blank and repeated patterns are left out. */
        @Suppress("UNCHECKED_CAST")
        fun contentOf(draft: RoomAclDraft): Map<String, Any> {
            val entries = draft.entries as List<RoomAclEntry>
            // Each kind is trimmed, blanks are dropped, and only the first of any repeats is kept.
            // So " x.org ", "x.org" and "" give ["x.org"]. A pattern in both kinds stays in both
            // lists.
            fun servers(allowed: Boolean) = entries.filter { it.allowed == allowed }.map { it.server.trim() }.filter { it.isNotEmpty() }.distinct()
            return mapOf("allow" to servers(true), "deny" to servers(false), "allow_ip_literals" to draft.allowIpLiterals)
        }
    }

    /**
     * This is null when the session has no such room. Then both flows below are empty and save
     * does nothing.
     */
    private val room = session.getRoom(initialState.roomId)

    /**
     * While saved is still null, hasChanges is false, so the first ACL event fills the draft as
     * well as saved. Power level updates that are null are skipped.
     */
    init {
        (room?.stateService()?.getStateEventFlow(EventType.STATE_ROOM_SERVER_ACL, QueryStringValue.IsNull) ?: emptyFlow())
                .setOnEach { event ->
                    val saved = draftOf(event.getOrNull()?.content)
                    // An edit in progress is kept; an untouched draft follows the room's ACL.
                    copy(saved = saved, draft = if (hasChanges) draft else saved)
                }
        (room?.stateService()?.roomPowerLevelsFlow ?: emptyFlow())
                .filterNotNull()
                .setOnEach { copy(canEdit = it.isUserAllowedToSend(session.myUserId, true, EventType.STATE_ROOM_SERVER_ACL)) }
    }

    override fun handle(action: RoomAclAction) {
        // Add gives the new blank entry the highest id plus one, or 0 for an empty list.
        // ReplaceOrder takes the list exactly as given. Remove, Update and ToggleType with an
        // unknown id leave the list as it was.
        when (action) {
            is RoomAclAction.Add -> editEntries { it + RoomAclEntry((it.maxOfOrNull { entry -> entry.id } ?: -1) + 1, "", action.allowed) }
            is RoomAclAction.Remove -> editEntries { entries -> entries.filter { it.id != action.id } }
            is RoomAclAction.Update -> editEntries { entries -> entries.map { if (it.id == action.id) RoomAclEntry(it.id, action.server, action.allowed) else it } }
            is RoomAclAction.ToggleType -> editEntries { entries -> entries.map { if (it.id == action.id) it.copy(allowed = !it.allowed) else it } }
            is RoomAclAction.ReplaceOrder -> @Suppress("UNCHECKED_CAST") editEntries { action.entries as List<RoomAclEntry> }
            is RoomAclAction.SetIpLiterals -> setState { copy(draft = RoomAclDraft(draft.entries, action.value)) }
            is RoomAclAction.Search -> setState { copy(query = action.query) }
            is RoomAclAction.ToggleExpanded -> setState { if (action.allowed) copy(allowExpanded = !allowExpanded) else copy(denyExpanded = !denyExpanded) }
            is RoomAclAction.Save -> save()
        }
    }

    /**
     * Applies edit to the current entries, copies the result into a new ArrayList and keeps
     * allowIpLiterals unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    private fun editEntries(edit: (List<RoomAclEntry>) -> List<RoomAclEntry>) = setState {
        copy(draft = RoomAclDraft(ArrayList(edit(draft.entries as List<RoomAclEntry>)), draft.allowIpLiterals))
    }

    private fun save() = withState { state ->
        val room = room ?: return@withState
        // A Save that arrives while isSaving is already true is ignored.
        if (state.isSaving) return@withState
        setState { copy(isSaving = true) }
        viewModelScope.launch {
            try {
                // The ACL is a single state event with an empty state key, built from the draft
                // captured when Save ran.
                room.stateService().sendStateEvent(EventType.STATE_ROOM_SERVER_ACL, "", contentOf(state.draft), null)
                // Reading back the sent content trims, dedupes and renumbers the draft just as
                // draftOf will read the event when it returns. That makes saved and draft equal.
                val sent = draftOf(contentOf(state.draft))
                setState { copy(isSaving = false, saved = sent, draft = sent) }
                _viewEvents.post(`RoomAclEvent$Saved`.INSTANCE)
            } catch (failure: Throwable) {
                // On failure the draft stays as it was, and the Failure event carries the
                // exception to the view.
                setState { copy(isSaving = false) }
                _viewEvents.post(`RoomAclEvent$Failure`(failure))
            }
        }
    }
}
