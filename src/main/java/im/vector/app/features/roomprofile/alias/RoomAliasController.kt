/*
 * Builds the room addresses list from the room summary. It shows a header and the canonical alias,
 * or a placeholder when there is none. If other aliases remain, a second header follows with one
 * row for each.
 */
package im.vector.app.features.roomprofile.alias

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.epoxy.profiles.ProfileSectionItem_
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roommemberprofile.RoomMemberProfileActionItem
import im.voyage.app.R

/**
 * The room's main address, then its other addresses.
 */
class RoomAliasController(
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomAliasViewState>() {

    override fun buildModels(data: RoomAliasViewState?) {
        // Nothing is built until the summary has loaded.
        val summary = data?.roomSummary?.invoke() ?: return
        val host = this
        section("canonical", R.string.room_alias_canonical)
        RoomMemberProfileActionItem().apply {
            id("canonical_alias")
            title = summary.canonicalAlias ?: host.stringProvider.getString(R.string.room_profile_no_alias)
        }.addTo(this)
        // The canonical alias is removed from the rest. A missing canonical alias removes nothing,
        // because setOfNotNull is then empty.
        val others = summary.aliases - setOfNotNull(summary.canonicalAlias)
        // With no other aliases, the published header is skipped too.
        if (others.isEmpty()) return
        section("published", R.string.room_alias_published)
        others.forEach { alias ->
            RoomMemberProfileActionItem().apply {
                // Row ids come from the alias text, so each row keeps its id across rebuilds.
                id("alias_$alias")
                title = alias
            }.addTo(this)
        }
    }

    private fun section(id: String, title: Int) {
        ProfileSectionItem_().apply {
            id(id)
            this.title = stringProvider.getString(title)
        }.addTo(this)
    }
}
