package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

/**
 * Carries every home_server_capabilities value except id, which is never bound here. Field order
 * follows SelectFirstRowBuilder with id dropped, so binder index i matches row column i + 1.
 */
internal class UpsertBinder(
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
   * Indexes are 0-based and run 0..26, 27 parameters in all; each index must match the placeholder
   * order of the upsert statement.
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
    // disableNetworkConstraint is the only nullable Long; a null here binds SQL NULL instead of a
    // number.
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
