package org.gallarel.android.sdk.internal.session.filter

import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.task.Task

/**
 * The filter id to sync with: the sync filter the configuration asks for (thread notifications only
 * where the homeserver has them) is saved once, and reused while it stays the same. When saving
 * fails the filter body itself goes with the sync, as the API allows.
 */
class DefaultGetCurrentFilterTask(
        private val filterRepository: DefaultFilterRepository,
        private val homeServerCapabilitiesDataSource: HomeServerCapabilitiesDataSource,
        private val saveFilterTask: DefaultSaveFilterTask,
        private val matrixConfiguration: MatrixConfiguration,
) : Task<Unit, String> {

    override suspend fun execute(params: Unit): String {
        val filterBody = filterBody()
        val json = MoshiProvider.providesMoshi().adapter(Map::class.java).toJson(filterBody)
        val stored = filterRepository.getStoredFilter()
        if (stored != null && stored.filter_body_json == json && !stored.filter_id.isNullOrEmpty()) return stored.filter_id
        return runCatching { saveFilterTask.execute(DefaultSaveFilterTask.Params(filterBody)) }.getOrElse { json }
    }

    private fun filterBody(): Map<String, Any> {
        val params = matrixConfiguration.syncConfig.syncFilterParams
        val threadNotifications = homeServerCapabilitiesDataSource.getHomeServerCapabilities()?.canUseThreadReadReceiptsAndNotifications == true
        val timeline = HashMap<String, Any>()
        params.lazyLoadMembersForMessageEvents?.let { timeline["lazy_load_members"] = it }
        params.useThreadNotifications?.takeIf { threadNotifications }?.let { timeline["unread_thread_notifications"] = it }
        params.listOfSupportedEventTypes?.let { timeline["types"] = it }
        val state = HashMap<String, Any>()
        params.lazyLoadMembersForStateEvents?.let { state["lazy_load_members"] = it }
        params.listOfSupportedStateEventTypes?.let { state["types"] = it }
        val room = HashMap<String, Any>()
        if (timeline.isNotEmpty()) room["timeline"] = timeline
        if (state.isNotEmpty()) room["state"] = state
        return if (room.isEmpty()) emptyMap() else mapOf("room" to room)
    }
}
