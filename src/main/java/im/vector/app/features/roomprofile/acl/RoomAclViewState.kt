package im.vector.app.features.roomprofile.acl

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.roomprofile.RoomProfileArgs

/**
 * The server ACL being edited ([draft]) and the one the room has ([saved], null until read).
 */
data class RoomAclViewState(
        val roomId: String,
        val draft: RoomAclDraft = RoomAclDraft(ArrayList<RoomAclEntry>(), true),
        val saved: RoomAclDraft? = null,
        val query: String = "",
        val allowExpanded: Boolean = true,
        val denyExpanded: Boolean = true,
        val canEdit: Boolean = false,
        val isSaving: Boolean = false,
) : MavericksState {

    constructor(args: RoomProfileArgs) : this(roomId = args.roomId)

    val hasChanges: Boolean
        get() = saved != null && saved != draft

    /** The entries of one kind that match the search, in their order. */
    @Suppress("UNCHECKED_CAST")
    fun visibleEntries(allowed: Boolean): List<RoomAclEntry> = (draft.entries as List<RoomAclEntry>)
            .filter { it.allowed == allowed && it.server.contains(query.trim(), ignoreCase = true) }
}
