package org.gallarel.android.sdk.internal.session.user.accountdata

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.sync.model.accountdata.BreadcrumbsContent

/** Puts a room the user has just opened first in the breadcrumbs, on this device and in the account data. */
internal class DefaultUpdateBreadcrumbsTask(
        private val saveBreadcrumbsTask: DefaultSaveBreadcrumbsTask,
        private val updateUserAccountDataTask: DefaultUpdateUserAccountDataTask,
        private val stores: SessionStores,
) {
    suspend fun execute(newTopRoomId: String) {
        val stored = stores.accountData.getUserAccountData(BREADCRUMBS_TYPE)?.contentStr
                ?.let { MoshiProvider.providesMoshi().adapter(BreadcrumbsContent::class.java).fromJson(it) }?.recentRoomIds.orEmpty()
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
