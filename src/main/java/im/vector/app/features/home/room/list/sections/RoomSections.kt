package im.vector.app.features.home.room.list.sections

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams
import org.gallarel.android.sdk.flow.flow
import java.util.UUID

/** A custom section of the room list; the rooms in it carry its [tag]. */
data class RoomSection(val tag: String, val name: String, val spaceId: String)

/**
 * The user's custom sections of the room list, shown above or below the chats, kept in account
 * data: `{ "above": [ { tag, name, space } ], "below": [ … ] }`.
 */
data class RoomSections(val aboveChats: List<RoomSection> = emptyList(), val belowChats: List<RoomSection> = emptyList()) {

    private fun toContent(): Map<String, Any> = mapOf(
            "above" to aboveChats.map { mapOf("tag" to it.tag, "name" to it.name, "space" to it.spaceId) },
            "below" to belowChats.map { mapOf("tag" to it.tag, "name" to it.name, "space" to it.spaceId) },
    )

    /** These sections, those of [spaceId] in the [order] of their tags around [CHATS]. */
    fun reordered(spaceId: String, order: List<String>): RoomSections {
        val all = aboveChats + belowChats
        val chats = order.indexOf(CHATS).takeIf { it >= 0 } ?: order.size
        fun place(tags: List<String>) = tags.mapNotNull { tag -> all.firstOrNull { it.tag == tag && it.spaceId == spaceId } }
        return RoomSections(
                aboveChats.filter { it.spaceId != spaceId } + place(order.take(chats)),
                belowChats.filter { it.spaceId != spaceId } + place(order.drop(chats + 1)),
        )
    }

    private fun map(transform: (RoomSection) -> RoomSection?) =
            RoomSections(aboveChats.mapNotNull(transform), belowChats.mapNotNull(transform))

    companion object {
        const val ACCOUNT_DATA_TYPE = "im.voyage.room_sections"
        const val TAG_PREFIX = "element.io.section."

        /** The place of the chats among the sections, when they are put in order. */
        const val CHATS = "chats"

        /** Entries that are not maps or lack a string tag are skipped. */
        fun parse(content: Map<String, Any>?): RoomSections {
            fun list(key: String) = (content?.get(key) as? List<*>).orEmpty().mapNotNull { item ->
                val m = item as? Map<*, *> ?: return@mapNotNull null
                val tag = m["tag"] as? String ?: return@mapNotNull null
                RoomSection(tag, m["name"] as? String ?: tag.removePrefix(TAG_PREFIX), m["space"] as? String ?: "home-space")
            }
            return RoomSections(list("above"), list("below"))
        }

        fun get(session: Session) = parse(session.accountDataService().getUserAccountDataEvent(ACCOUNT_DATA_TYPE)?.content)

        fun flow(session: Session): Flow<RoomSections> =
                session.flow().liveUserAccountData(ACCOUNT_DATA_TYPE).map { parse(it.getOrNull()?.content) }

        private suspend fun save(session: Session, sections: RoomSections) =
                session.accountDataService().updateUserAccountData(ACCOUNT_DATA_TYPE, sections.toContent())

        /** Adds a section above the chats of [spaceId] and returns its new tag. */
        suspend fun createSection(session: Session, name: String, spaceId: String): String {
            val tag = TAG_PREFIX + UUID.randomUUID()
            val sections = get(session)
            save(session, sections.copy(aboveChats = sections.aboveChats + RoomSection(tag, name, spaceId)))
            return tag
        }

        suspend fun renameSection(session: Session, tag: String, newName: String) =
                save(session, get(session).map { if (it.tag == tag) it.copy(name = newName) else it })

        /**
         * Puts the sections of [spaceId] in the [order] of their tags, [CHATS] marking where the
         * chats are; the sections of other spaces keep their places.
         */
        suspend fun reorderSections(session: Session, spaceId: String, order: List<String>) =
                save(session, get(session).reordered(spaceId, order))

        /** Removes the section and its tag from every room that carried it. */
        suspend fun deleteSection(session: Session, tag: String) {
            save(session, get(session).map { it.takeIf { section -> section.tag != tag } })
            session.roomService().getRoomSummaries(roomSummaryQueryParams { hasTag = tag }, RoomSortOrder.NONE).forEach {
                session.roomService().getRoom(it.roomId)?.tagsService()?.deleteTag(tag)
            }
        }
    }
}
