package org.gallarel.android.sdk.internal.session.user.accountdata

import org.gallarel.android.sdk.internal.database.model.BreadcrumbsEntity
import org.gallarel.android.sdk.internal.database.sql.store.RoomSqlStore
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** Puts a room the user has just opened first in the breadcrumbs, on this device and in the account data. */
internal class DefaultUpdateBreadcrumbsTask(
        private val saveBreadcrumbsTask: DefaultSaveBreadcrumbsTask,
        private val updateUserAccountDataTask: DefaultUpdateUserAccountDataTask,
        private val stores: SessionStores,
) {
    suspend fun execute(newTopRoomId: String) {
        // The stored list, which the save below and each synced change of the account data write.
        val stored = (stores.breadcrumbs.database.breadcrumbsQueries.selectFirst().executeAsOneOrNull() as BreadcrumbsEntity?)
                ?.recent_room_ids?.let { RoomSqlStore.splitColumn(it) }.orEmpty()
        if (stored.firstOrNull() == newTopRoomId) return
        val recentRoomIds = (listOf(newTopRoomId) + stored.filter { it != newTopRoomId }).take(MAX_BREADCRUMBS)
        saveBreadcrumbsTask.execute(recentRoomIds)
        updateUserAccountDataTask.execute(DefaultUpdateUserAccountDataTask.Params(BREADCRUMBS_TYPE, mapOf("recent_rooms" to recentRoomIds)))
    }

    companion object {
        const val BREADCRUMBS_TYPE = "im.vector.setting.breadcrumbs"
        const val MAX_BREADCRUMBS = 20
    }
}
