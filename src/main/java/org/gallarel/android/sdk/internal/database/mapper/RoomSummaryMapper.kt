/*
 * Converts each room_summary column to its RoomSummary field. The latest previewable event is
 * looked up through the stores the timeline mapper reaches and mapped without read receipts. The
 * typing tracker is asked for the room's typing users at the time of the call.
 */
package org.gallarel.android.sdk.internal.database.mapper

import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.model.tag.RoomTag
import org.gallarel.android.sdk.internal.database.sql.Room_summary
import org.gallarel.android.sdk.internal.database.sql.Room_tag
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker

/** A stored room_summary row, with the room's tag rows and its latest previewable event, as the [RoomSummary] the app reads. */
class RoomSummaryMapper(
        private val timelineEventMapper: TimelineEventMapper,
        private val typingUsersTracker: DefaultTypingUsersTracker,
) {
    /**
     * Null text columns become empty strings, except canonicalAlias, directUserId, inviterId and
     * readMarkerId, which stay null. List columns are split on commas with blanks dropped, so
     * "a,,b" gives [a, b] and null gives []. Integer flags are true for any nonzero value. A
     * membership name matching no Membership constant falls back to NONE. isPublic needs
     * join_rules_str to be exactly "public". A missing latest event row leaves
     * latestPreviewableEvent null.
     */
    fun map(row: Room_summary, tags: List<Room_tag>): RoomSummary = RoomSummary(
            roomId = row.room_id,
            displayName = row.display_name.orEmpty(),
            name = row.name.orEmpty(),
            topic = row.topic.orEmpty(),
            avatarUrl = row.avatar_url.orEmpty(),
            canonicalAlias = row.canonical_alias,
            aliases = row.aliases.splitList(),
            joinedMembersCount = row.joined_members_count?.toInt(),
            invitedMembersCount = row.invited_members_count?.toInt(),
            heroes = row.heroes.splitList(),
            otherMemberIds = row.other_member_ids.splitList(),
            notificationCount = row.notification_count.toInt(),
            highlightCount = row.highlight_count.toInt(),
            threadNotificationCount = row.thread_notification_count.toInt(),
            threadHighlightCount = row.thread_highlight_count.toInt(),
            hasUnreadMessages = row.has_unread_messages != 0L,
            markedUnread = row.marked_unread != 0L,
            tags = tags.map { RoomTag(it.tag_name, it.tag_order) },
            membership = runCatching { Membership.valueOf(row.membership_str) }.getOrDefault(Membership.NONE),
            isDirect = row.is_direct != 0L,
            directUserId = row.direct_user_id,
            inviterId = row.inviter_id,
            isEncrypted = row.is_encrypted != 0L,
            readMarkerId = row.read_marker_id,
            lastActivityTime = row.last_activity_time,
            latestPreviewableEventId = row.latest_previewable_event_id,
            latestPreviewableEvent = row.latest_previewable_event_id
                    ?.let { timelineEventMapper.readReceiptsSummaryMapper.stores.timelineEvent.getByRoomAndEventId(row.room_id, it) }
                    ?.let { timelineEventMapper.map(it, buildReadReceipts = false) },
            breadcrumbsIndex = row.breadcrumbs_index.toInt(),
            roomType = row.room_type,
            flattenParentIds = row.flatten_parent_ids.splitList(),
            isWatched = row.is_watched != 0L,
            isPublic = row.join_rules_str == "public",
            typingUsers = typingUsersTracker.getTypingUsers(row.room_id),
    )

    /** The list columns are stored comma-joined. */
    private fun String?.splitList(): List<String> = this?.split(',')?.filter { it.isNotBlank() }.orEmpty()
}
