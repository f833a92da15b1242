/*
 * Reads the single capabilities row that DefaultGetHomeServerCapabilitiesTask writes and maps it
 * into HomeServerCapabilities. DefaultGetCurrentFilterTask and
 * DefaultHomeServerCapabilitiesService read capabilities through it. The query runs on the
 * caller's thread, because the injected dispatcher is never used.
 */
package org.gallarel.android.sdk.internal.session.homeserver

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilities
import org.gallarel.android.sdk.internal.database.model.HomeServerCapabilitiesEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** The homeserver's capabilities as last stored in the session database; null before the first fetch. */
class HomeServerCapabilitiesDataSource(
        private val database: SessionSqlDatabaseImpl,
        @Suppress("unused") private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val stores: SessionStores
) {
    /**
     * The method is not suspending, and each call queries the database again. Nothing is cached,
     * so a refresh shows up on the next call.
     */
    fun getHomeServerCapabilities(): HomeServerCapabilities? {
        // Null when no row exists yet, for example before the first successful fetch.
        // DefaultHomeServerCapabilitiesService then falls back to the defaults.
        val entity = database.homeServerCapabilitiesQueries.selectFirst().executeAsOneOrNull() as HomeServerCapabilitiesEntity? ?: return null
        // Five stored columns are not mapped here: room versions JSON, last update timestamp,
        // supported account actions, network constraint flag and profile fields support.
        return HomeServerCapabilities(
                canChangePassword = entity.can_change_password,
                canChangeDisplayName = entity.can_change_display_name,
                canChangeAvatar = entity.can_change_avatar,
                canChange3pid = entity.can_change_3pid,
                maxUploadFileSize = entity.max_upload_file_size,
                lastVersionIdentityServerSupported = entity.last_version_identity_server_supported,
                defaultIdentityServerUrl = entity.default_identity_server_url,
                canUseThreading = entity.can_use_threading,
                canControlLogoutDevices = entity.can_control_logout_devices,
                canLoginWithQrCode = entity.can_login_with_qr_code,
                canUseThreadReadReceiptsAndNotifications = entity.can_use_thread_read_receipts_and_notifications,
                canRemotelyTogglePushNotificationsOfDevices = entity.can_remotely_toggle_push_notifications_of_devices,
                canRedactEventWithRelations = entity.can_redact_event_with_relations,
                canViewUnredactedContent = entity.can_view_unredacted_content,
                externalAccountManagementUrl = entity.external_account_management_url,
                authenticationIssuer = entity.authentication_issuer,
                canUseAuthenticatedMedia = entity.can_use_authenticated_media,
                forgetForcedUponLeave = entity.forget_forced_upon_leave,
                canBlockInvites = entity.can_block_invites,
                canUseSimplifiedSlidingSync = entity.can_use_simplified_sliding_sync,
                canUsePaginatedSync = entity.can_use_paginated_sync,
                canUseSlidingSyncProfiles = entity.can_use_sliding_sync_profiles,
        )
    }
}
