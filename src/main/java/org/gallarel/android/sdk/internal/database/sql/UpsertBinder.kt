/*
 * Five binders each capture one row's values at construction and write them, when invoked with a
 * prepared statement, to positions that follow their field order. UpsertBinder and
 * HomeServerCapabilitiesUpsertBinder call the SqlPreparedStatement interface directly.
 * RoomUpsertBinder, RoomSummaryUpsertBinder and SyncUpsertBinder first cast the statement to
 * FrameworkProgramBinder, so they run only against that type. No binder checks or converts its
 * values. The placeholder order of the statement each binder is used with is therefore the
 * contract every index must match. All fields are val, so one instance can be invoked again with
 * another statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

/**
 * Binds the three nullable filter strings to positions 0, 1 and 2 in constructor order. A null
 * value is handed to bindString as is.
 */
internal class UpsertBinder(
        private val filter_body_json: String?,
        private val room_event_filter_json: String?,
        private val filter_id: String?,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, filter_body_json)
    statement.bindString(1, room_event_filter_json)
    statement.bindString(2, filter_id)
  }
}

/**
 * Carries 27 values bound to positions 0 through 26 in exactly their declaration order. Adding a
 * field in the middle shifts every later index, so the field list, invoke and the statement's
 * placeholders must change together. Five strings and disableNetworkConstraint are nullable; every
 * other value is a non-null Long.
 */
internal class HomeServerCapabilitiesUpsertBinder(
    private val canChangePassword: Long,
    private val canChangeDisplayName: Long,
    private val canChangeAvatar: Long,
    private val canChange3pid: Long,
    private val roomVersionsJson: String?,
    private val maxUploadFileSize: Long,
    private val lastVersionIdentityServerSupported: Long,
    private val defaultIdentityServerUrl: String?,
    private val lastUpdatedTimestamp: Long,
    private val canUseThreading: Long,
    private val canControlLogoutDevices: Long,
    private val canLoginWithQrCode: Long,
    private val canUseThreadReadReceiptsAndNotifications: Long,
    private val canRemotelyTogglePushNotificationsOfDevices: Long,
    private val canRedactEventWithRelations: Long,
    private val canViewUnredactedContent: Long,
    private val externalAccountManagementUrl: String?,
    private val externalAccountManagementSupportedActions: String?,
    private val authenticationIssuer: String?,
    private val disableNetworkConstraint: Long?,
    private val canUseAuthenticatedMedia: Long,
    private val forgetForcedUponLeave: Long,
    private val canBlockInvites: Long,
    private val canUseSimplifiedSlidingSync: Long,
    private val canUsePaginatedSync: Long,
    private val syncProfileFieldsSupport: Long,
    private val canUseSlidingSyncProfiles: Long,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Needs only the SqlPreparedStatement interface. Unlike the room and sync binders below, it does
   * no FrameworkProgramBinder cast.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(0, canChangePassword)
    statement.bindLong(1, canChangeDisplayName)
    statement.bindLong(2, canChangeAvatar)
    statement.bindLong(3, canChange3pid)
    statement.bindString(4, roomVersionsJson)
    statement.bindLong(5, maxUploadFileSize)
    statement.bindLong(6, lastVersionIdentityServerSupported)
    statement.bindString(7, defaultIdentityServerUrl)
    statement.bindLong(8, lastUpdatedTimestamp)
    statement.bindLong(9, canUseThreading)
    statement.bindLong(10, canControlLogoutDevices)
    statement.bindLong(11, canLoginWithQrCode)
    statement.bindLong(12, canUseThreadReadReceiptsAndNotifications)
    statement.bindLong(13, canRemotelyTogglePushNotificationsOfDevices)
    statement.bindLong(14, canRedactEventWithRelations)
    statement.bindLong(15, canViewUnredactedContent)
    statement.bindString(16, externalAccountManagementUrl)
    statement.bindString(17, externalAccountManagementSupportedActions)
    statement.bindString(18, authenticationIssuer)
    // The only nullable Long in this binder. It goes to bindLong unchanged, so an absent value is
    // bound as null rather than as a number.
    statement.bindLong(19, disableNetworkConstraint)
    statement.bindLong(20, canUseAuthenticatedMedia)
    statement.bindLong(21, forgetForcedUponLeave)
    statement.bindLong(22, canBlockInvites)
    statement.bindLong(23, canUseSimplifiedSlidingSync)
    statement.bindLong(24, canUsePaginatedSync)
    statement.bindLong(25, syncProfileFieldsSupport)
    statement.bindLong(26, canUseSlidingSyncProfiles)
  }
}

/**
 * Binds roomId, membershipStr and membersLoadStatusStr to positions 0, 1 and 2. All three are
 * non-null, unlike the string fields of UpsertBinder.
 */
internal class RoomUpsertBinder(
    private val roomId: String,
    private val membershipStr: String,
    private val membersLoadStatusStr: String,
): Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement): Unit {
        (statement as FrameworkProgramBinder).apply {
            bindString(
                0,
                roomId,
            )
            bindString(
                1,
                membershipStr,
            )
            bindString(
                2,
                membersLoadStatusStr,
            )
        }
    }
}

/**
 * Carries 45 values bound to positions 0 through 44 in declaration order, mixing strings and
 * Longs. lastActivityTime, joinedMembersCount, invitedMembersCount and encryptionEventTs are the
 * nullable Longs; the other Longs must be supplied. Each index equals the field's place in this
 * list minus one. For example, isDirect is the 14th field and binds at 13, which is how the
 * mapping can be checked after an edit.
 */
internal class RoomSummaryUpsertBinder(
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
    override fun invoke(execute: SqlPreparedStatement) {
        // The cast is done once and reused for all 45 calls. It fails with ClassCastException for
        // any other statement type.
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

        // A missing activity time is bound as null rather than replaced by a default.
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

        // Like lastActivityTime, an absent timestamp is bound as null.
        binder.bindLong(32, encryptionEventTs)

        binder.bindString(33, roomEncryptionTrustLevelStr)

        binder.bindString(34, inviterId)

        binder.bindString(35, directUserPresenceUserId)

        binder.bindLong(36, hasFailedSending)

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

internal class SyncUpsertBinder(private val nextBatch: String) : Function1<@ParameterName(name = "statement")
    SqlPreparedStatement, Unit> {
    /**
     * Casts to FrameworkProgramBinder like the room binders, so a statement of another type makes
     * this call throw.
     */
    override operator fun invoke(statement: SqlPreparedStatement) {
        (statement as FrameworkProgramBinder).bindString(0, nextBatch)
    }
}
