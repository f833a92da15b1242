/*
 * Builds a Home_server_capabilities value from 28 query column values, passing each argument
 * straight through in the same order it arrives.
 */
package org.gallarel.android.sdk.internal.database.sql

/**
 * Arguments are passed by position, so this order must match the parameter order of
 * Home_server_capabilities; swapping two Long columns would still compile but put each value in
 * the other's field. Only roomVersionsJson, defaultIdentityServerUrl,
 * externalAccountManagementUrl, externalAccountManagementSupportedActions, authenticationIssuer
 * and disableNetworkConstraint accept null.
 */
internal val SelectFirstRowBuilder = { id: Long, canChangePassword: Long, canChangeDisplayName: Long, canChangeAvatar: Long, canChange3pid: Long, roomVersionsJson: String?, maxUploadFileSize: Long, lastVersionIdentityServerSupported: Long, defaultIdentityServerUrl: String?, lastUpdatedTimestamp: Long, canUseThreading: Long, canControlLogoutDevices: Long, canLoginWithQrCode: Long, canUseThreadReadReceiptsAndNotifications: Long, canRemotelyTogglePushNotificationsOfDevices: Long, canRedactEventWithRelations: Long, canViewUnredactedContent: Long, externalAccountManagementUrl: String?, externalAccountManagementSupportedActions: String?, authenticationIssuer: String?, disableNetworkConstraint: Long?, canUseAuthenticatedMedia: Long, forgetForcedUponLeave: Long, canBlockInvites: Long, canUseSimplifiedSlidingSync: Long, canUsePaginatedSync: Long, syncProfileFieldsSupport: Long, canUseSlidingSyncProfiles: Long ->
  Home_server_capabilities(
    id,
    canChangePassword,
    canChangeDisplayName,
    canChangeAvatar,
    canChange3pid,
    roomVersionsJson,
    maxUploadFileSize,
    lastVersionIdentityServerSupported,
    defaultIdentityServerUrl,
    lastUpdatedTimestamp,
    canUseThreading,
    canControlLogoutDevices,
    canLoginWithQrCode,
    canUseThreadReadReceiptsAndNotifications,
    canRemotelyTogglePushNotificationsOfDevices,
    canRedactEventWithRelations,
    canViewUnredactedContent,
    externalAccountManagementUrl,
    externalAccountManagementSupportedActions,
    authenticationIssuer,
    disableNetworkConstraint,
    canUseAuthenticatedMedia,
    forgetForcedUponLeave,
    canBlockInvites,
    canUseSimplifiedSlidingSync,
    canUsePaginatedSync,
    syncProfileFieldsSupport,
    canUseSlidingSyncProfiles,
  )
}
