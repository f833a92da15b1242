/*
 * Builds the server ACL editor's rows from RoomAclViewState. First comes the IP literals toggle.
 * Then, for the allowed servers and after them the denied ones, it adds a header and, when that
 * section is expanded, its entries. Every user action on a row becomes a RoomAclAction sent to
 * onAction, which the fragment points at the view model's handle.
 */
package im.vector.app.features.roomprofile.acl

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R

/**
 * The rows of the server ACL editor: the IP literals switch, then the allowed and the denied
 * servers, each under a header that adds an entry and folds the section.
 */
class RoomAclController(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomAclViewState>() {

    /** Receives what the user does with the rows. */
    var onAction: ((RoomAclAction) -> Unit)? = null

    override fun buildModels(data: RoomAclViewState?) {
        val state = data ?: return
        // Rows accept edits only when the user may edit and no save is running. For example,
        // canEdit true with isSaving true leaves every row read-only.
        val editable = state.canEdit && !state.isSaving
        RoomAclIpLiteralsItem_().withFixedId().apply {
            checked = state.draft.allowIpLiterals
            this.editable = editable
            onChanged = { value: Any? -> onAction?.invoke(RoomAclAction.SetIpLiterals(value as Boolean)) }
        }.addTo(this)
        // true builds the allowed section and false the denied one, in that order.
        listOf(true, false).forEach { allowed ->
            val expanded = if (allowed) state.allowExpanded else state.denyExpanded
            // The localized section title also serves as the header's id.
            RoomAclSectionItem_().id(stringProvider.getString(if (allowed) R.string.room_acl_allowed_servers else R.string.room_acl_denied_servers)).apply {
                title = stringProvider.getString(if (allowed) R.string.room_acl_allowed_servers else R.string.room_acl_denied_servers)
                this.expanded = expanded
                addVisible = editable
                addDescription = stringProvider.getString(R.string.room_acl_add)
                expandDescription = stringProvider.getString(if (expanded) R.string.room_acl_collapse else R.string.room_acl_expand)
                onAdd = { onAction?.invoke(RoomAclAction.Add(allowed)) }
                onExpandToggle = { onAction?.invoke(RoomAclAction.ToggleExpanded(allowed)) }
            }.addTo(this)
            // A collapsed section shows only its header, and its entries are not built.
            if (expanded) {
                state.visibleEntries(allowed).forEach { entry ->
                    RoomAclEntryItem_().id(entry.id).apply {
                        this.entry = entry
                        this.editable = editable
                        // The row reports the edited pattern together with the entry's kind. Both
                        // arrive untyped and are cast here.
                        onChanged = { server: Any?, isAllowed: Any? -> onAction?.invoke(RoomAclAction.Update(entry.id, server as String, isAllowed as Boolean)) }
                        onTypeChanged = { onAction?.invoke(RoomAclAction.ToggleType(entry.id)) }
                        onDelete = { onAction?.invoke(RoomAclAction.Remove(entry.id)) }
                    }.addTo(this)
                }
            }
        }
    }
}
