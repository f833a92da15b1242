package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

/**
 * Carries one full room_summary row. Nullable fields are bound as null when absent; flags such as
 * isDirect or isFavourite are always non-null Long values.
 */
internal class UpsertBinder(
        private val roomId: String?,
        private val roomType: String?,
        private val displayName: String?,
        private val normalizedDisplayName: String?,
        private val avatarUrl: String?,
        private val name: String?,
        private val topic: String?,
        private val topicFormatted: String?,
        private val latestPreviewableEventId: String?,
        private val lastActivityTime: Long?,
        private val heroes: String?,
        private val joinedMembersCount: Long?,
        private val invitedMembersCount: Long?,
        private val isDirect: Long,
        private val directUserId: String?,
        private val otherMemberIds: String?,
        private val notificationCount: Long,
        private val highlightCount: Long,
        private val threadNotificationCount: Long,
        private val threadHighlightCount: Long,
        private val readMarkerId: String?,
        private val hasUnreadMessages: Long,
        private val markedUnread: Long,
        private val isFavourite: Long,
        private val isLowPriority: Long,
        private val isServerNotice: Long,
        private val breadcrumbsIndex: Long,
        private val canonicalAlias: String?,
        private val aliases: String?,
        private val flatAliases: String?,
        private val isEncrypted: Long,
        private val e2eAlgorithm: String?,
        private val encryptionEventTs: Long?,
        private val roomEncryptionTrustLevelStr: String?,
        private val inviterId: String?,
        private val directUserPresenceUserId: String?,
        private val hasFailedSending: Long,
        private val flattenParentIds: String?,
        private val membershipStr: String?,
        private val isHiddenFromUser: Long,
        private val versioningStateStr: String?,
        private val joinRulesStr: String?,
        private val directParentNames: String?,
        private val isRemovedFromRoom: Long,
        private val isWatched: Long,
) : (SqlPreparedStatement) -> Unit {
    // Binds 45 values at positions 0 to 44, one call per constructor parameter in declaration
    // order. Every position must match the statement's parameter list, so adding or moving a field
    // means renumbering every later call.
    override fun invoke(execute: SqlPreparedStatement) {
        // Throws ClassCastException if the statement is any other implementation.
        val binder = execute as FrameworkProgramBinder
        binder.bindString(0, roomId)

        binder.bindString(1, roomType)

        binder.bindString(2, displayName)

        binder.bindString(3, normalizedDisplayName)

        binder.bindString(4, avatarUrl)

        binder.bindString(5, name)

        binder.bindString(6, topic)

        binder.bindString(7, topicFormatted)

        binder.bindString(8, latestPreviewableEventId)

        // lastActivityTime, the member counts and encryptionEventTs are the only nullable Longs;
        // the other Long bindings here are never null.
        binder.bindLong(9, lastActivityTime)

        binder.bindString(10, heroes)

        binder.bindLong(11, joinedMembersCount)

        binder.bindLong(12, invitedMembersCount)

        binder.bindLong(13, isDirect)

        binder.bindString(14, directUserId)

        binder.bindString(15, otherMemberIds)

        binder.bindLong(16, notificationCount)

        binder.bindLong(17, highlightCount)

        binder.bindLong(18, threadNotificationCount)

        binder.bindLong(19, threadHighlightCount)

        binder.bindString(20, readMarkerId)

        binder.bindLong(21, hasUnreadMessages)

        binder.bindLong(22, markedUnread)

        binder.bindLong(23, isFavourite)

        binder.bindLong(24, isLowPriority)

        binder.bindLong(25, isServerNotice)

        binder.bindLong(26, breadcrumbsIndex)

        binder.bindString(27, canonicalAlias)

        binder.bindString(28, aliases)

        binder.bindString(29, flatAliases)

        binder.bindLong(30, isEncrypted)

        binder.bindString(31, e2eAlgorithm)

        binder.bindLong(32, encryptionEventTs)

        binder.bindString(33, roomEncryptionTrustLevelStr)

        binder.bindString(34, inviterId)

        binder.bindString(35, directUserPresenceUserId)

        binder.bindLong(36, hasFailedSending)

        // flattenParentIds, aliases, heroes and otherMemberIds are bound as single strings, so any
        // list they hold is already packed into one value.
        binder.bindString(37, flattenParentIds)

        binder.bindString(38, membershipStr)

        binder.bindLong(39, isHiddenFromUser)

        binder.bindString(40, versioningStateStr)

        binder.bindString(41, joinRulesStr)

        binder.bindString(42, directParentNames)

        binder.bindLong(43, isRemovedFromRoom)

        binder.bindLong(44, isWatched)
    }
}
