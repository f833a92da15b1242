/*
 * The run reads the stored row, checks its age, and then fetches versions, capabilities, the media
 * config and the well-known document, in that order. It ends with one upsert. A failure of the
 * versions or capabilities request ends the run before anything is written. A failure of the media
 * config request only leaves the upload size unknown. The authenticated-media flag is set on the
 * shared DefaultIsAuthenticatedMediaSupported before the later requests, so it keeps its new value
 * even if one of them fails. Booleans are stored as numbers through toLong.
 */
package org.gallarel.android.sdk.internal.session.homeserver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.homeserver.HomeServerCapabilities
import org.gallarel.android.sdk.internal.auth.version.Versions
import org.gallarel.android.sdk.internal.auth.version.doesServerSupportLogoutDevices
import org.gallarel.android.sdk.internal.database.model.HomeServerCapabilitiesEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.RoomSummarySqlStore.Companion.toLong
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.media.AuthenticatedMediaAPI
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.media.UnauthenticatedMediaAPI
import org.gallarel.android.sdk.internal.task.Task
import org.gallarel.android.sdk.internal.util.time.Clock
import org.gallarel.android.sdk.internal.wellknown.DefaultGetWellknownTask

/**
 * Reads the homeserver's capabilities, versions, media config and well-known document, and stores
 * what they say in the session database, where [HomeServerCapabilitiesDataSource] reads it. Without
 * [Params.forceRefresh] a copy younger than [MIN_DELAY_BETWEEN_TWO_REQUEST_MILLIS] is kept.
 */
internal class DefaultGetHomeServerCapabilitiesTask(
        private val capabilitiesAPI: CapabilitiesAPI,
        private val unauthenticatedMediaAPI: UnauthenticatedMediaAPI,
        private val authenticatedMediaAPI: AuthenticatedMediaAPI,
        private val database: SessionSqlDatabaseImpl,
        private val dbDispatcher: CoroutineDispatcher,
        @Suppress("unused") private val stores: SessionStores,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val getWellknownTask: DefaultGetWellknownTask,
        private val clock: Clock,
        private val homeServerConnectionConfig: HomeServerConnectionConfig,
        @Suppress("unused") private val userId: String,
        @Suppress("unused") private val authMetadataAPI: AuthMetadataAPI,
        private val isAuthenticatedMediaSupported: DefaultIsAuthenticatedMediaSupported,
) : Task<DefaultGetHomeServerCapabilitiesTask.Params, Unit> {
    data class Params(val forceRefresh: Boolean)

    override suspend fun execute(params: Params) {
        val stored = withContext(dbDispatcher) {
            database.homeServerCapabilitiesQueries.selectFirst().executeAsOneOrNull() as HomeServerCapabilitiesEntity?
        }
        /**
         * The stored copy is kept while it is younger than 8 hours. For example, a copy stored at
         * 1,000,000 ms gives 1,000,000 + 28,800,000 = 29,800,000, which is greater than a clock of
         * 20,000,000, so the run returns. forceRefresh skips this check.
         */
        if (!params.forceRefresh && stored != null && stored.last_updated_timestamp + MIN_DELAY_BETWEEN_TWO_REQUEST_MILLIS > clock.epochMillis()) return

        /**
         * Versions are fetched first because they decide which media endpoint is used below.
         */
        val versions = executeRequest(globalErrorReceiver) { capabilitiesAPI.getVersions() }
        val caps = executeRequest(globalErrorReceiver) { capabilitiesAPI.getCapabilities() }.capabilities.orEmpty()
        val authenticatedMedia = versions.supports("v1.11")
        /**
         * Other code reads this flag, and it changes here even when the stored row is never
         * written.
         */
        isAuthenticatedMediaSupported.supported = authenticatedMedia
        /**
         * Any failure here, including one raised inside executeRequest, becomes null. A null
         * result stores MAX_UPLOAD_FILE_SIZE_UNKNOWN as the upload size.
         */
        val mediaConfig = runCatching {
            executeRequest(globalErrorReceiver) {
                if (authenticatedMedia) authenticatedMediaAPI.getMediaConfig() else unauthenticatedMediaAPI.getMediaConfig()
            }
        }.getOrNull()
        val wellKnown = getWellknownTask.execute(DefaultGetWellknownTask.Params(homeServerConnectionConfig.homeServerUriBase))
        /**
         * An absent capability, or an "enabled" that is not a Boolean, counts as enabled, so a
         * server that lists no "m.change_password" still allows password changes. The flags
         * compared with == true below default to false instead.
         */
        fun enabled(name: String) = caps[name]?.get("enabled") as? Boolean ?: true
        /**
         * Only an exact true in the unstable features map counts. A missing map or key counts as
         * false.
         */
        fun unstable(feature: String) = versions.unstableFeatures?.get(feature) == true

        /**
         * The write runs on the database dispatcher. Its timestamp is taken at write time, and the
         * next run's age check measures from it.
         */
        withContext(dbDispatcher) {
            // Several flags are always written as false here. Threading and thread receipts both
            // come from "v1.4". The room versions capability is stored as its JSON, or null when
            // the server does not list it.
            database.homeServerCapabilitiesQueries.upsert(
                    can_change_password = toLong(enabled("m.change_password")),
                    can_change_display_name = toLong(enabled("m.set_displayname")),
                    can_change_avatar = toLong(enabled("m.set_avatar_url")),
                    can_change_3pid = toLong(enabled("m.3pid_changes")),
                    room_versions_json = caps["m.room_versions"]?.let { MoshiProvider.providesMoshi().adapter(Map::class.java).toJson(it) },
                    max_upload_file_size = mediaConfig?.maxUploadSize ?: HomeServerCapabilities.MAX_UPLOAD_FILE_SIZE_UNKNOWN,
                    last_version_identity_server_supported = toLong(versions.supports("r0.6.0") || versions.supports("v1.1")),
                    default_identity_server_url = wellKnown?.identityServer?.baseURL,
                    last_updated_timestamp = clock.epochMillis(),
                    can_use_threading = toLong(versions.supports("v1.4")),
                    can_control_logout_devices = toLong(versions.doesServerSupportLogoutDevices()),
                    can_login_with_qr_code = toLong(caps["m.get_login_token"]?.get("enabled") == true),
                    can_use_thread_read_receipts_and_notifications = toLong(versions.supports("v1.4")),
                    can_remotely_toggle_push_notifications_of_devices = toLong(false),
                    can_redact_event_with_relations = toLong(false),
                    can_view_unredacted_content = toLong(false),
                    external_account_management_url = wellKnown?.unstableDelegatedAuthConfig?.account,
                    external_account_management_supported_actions = null,
                    authentication_issuer = wellKnown?.unstableDelegatedAuthConfig?.issuer,
                    disable_network_constraint = wellKnown?.disableNetworkConstraint?.let { toLong(it) },
                    can_use_authenticated_media = toLong(authenticatedMedia),
                    forget_forced_upon_leave = toLong(caps["m.forget_forced_upon_leave"]?.get("enabled") == true),
                    can_block_invites = toLong(false),
                    can_use_simplified_sliding_sync = toLong(unstable("org.gallarel.simplified_msc3575")),
                    can_use_paginated_sync = toLong(unstable("org.gallarel.msc4525")),
                    sync_profile_fields_support = toLong(caps["m.profile_fields"]?.get("enabled") == true),
                    can_use_sliding_sync_profiles = toLong(unstable("org.gallarel.msc4262")),
            )
        }
    }

    /**
     * This is an exact string match, so a server that lists only "v1.12" does not count as
     * supporting "v1.11".
     */
    private fun Versions.supports(version: String) = supportedVersions.orEmpty().contains(version)

    companion object {
        // 8 × 60 × 60 × 1000 = 28,800,000 ms.
        const val MIN_DELAY_BETWEEN_TWO_REQUEST_MILLIS = 8 * 60 * 60 * 1000L
    }
}
