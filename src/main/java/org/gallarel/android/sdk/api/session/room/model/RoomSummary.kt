package org.gallarel.android.sdk.api.session.room.model

import org.gallarel.android.sdk.api.session.room.model.tag.RoomTag
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * What the room list shows of a room: its name and avatar, members, unread counts, tags and the
 * user's membership, as the session last synced them.
 */
data class RoomSummary(
        val roomId: String,
        val displayName: String = "",
        val name: String = "",
        val topic: String = "",
        val avatarUrl: String = "",
        val canonicalAlias: String? = null,
        val aliases: List<String> = emptyList(),
        val joinedMembersCount: Int? = 0,
        val invitedMembersCount: Int? = 0,
        val heroes: List<String> = emptyList(),
        val otherMemberIds: List<String> = emptyList(),
        val notificationCount: Int = 0,
        val highlightCount: Int = 0,
        val threadNotificationCount: Int = 0,
        val threadHighlightCount: Int = 0,
        val hasUnreadMessages: Boolean = false,
        val markedUnread: Boolean = false,
        val tags: List<RoomTag> = emptyList(),
        val membership: Membership = Membership.NONE,
        val isDirect: Boolean = false,
        val directUserId: String? = null,
        val inviterId: String? = null,
        val isEncrypted: Boolean = false,
        val readMarkerId: String? = null,
        val lastActivityTime: Long? = null,
        val latestPreviewableEventId: String? = null,
        val latestPreviewableEvent: TimelineEvent? = null,
        val breadcrumbsIndex: Int = NOT_IN_BREADCRUMBS,
        val roomType: String? = null,
        val flattenParentIds: List<String> = emptyList(),
        val isWatched: Boolean = false,
        /** Anyone may join the room (its join rule is public). */
        val isPublic: Boolean = false,
        /** The other users typing in the room now. */
        val typingUsers: List<SenderInfo> = emptyList(),
) {
    val isFavorite: Boolean
        get() = hasTag("m.favourite")

    val isLowPriority: Boolean
        get() = hasTag("m.lowpriority")

    fun hasTag(tag: String): Boolean = tags.any { it.name == tag }

    companion object {
        const val NOT_IN_BREADCRUMBS = -1
    }
}
