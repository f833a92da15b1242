/*
 * Reads go to UserAccountDataDataSource, which reads the rows stored on the device, while the
 * write goes through DefaultUpdateUserAccountDataTask to the server. Nothing here writes to the
 * local table, so reads and writes meet only through sync.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.profile.ProfileOverridesUpdater
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache
import org.gallarel.android.sdk.internal.task.TaskExecutor

/** The user's account data: read as the last sync stored it, written on the server (the next sync stores the change). */
internal class DefaultSessionAccountDataService(
        private val database: SessionSqlDatabaseImpl,
        private val sessionDbDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val updateUserAccountDataTask: DefaultUpdateUserAccountDataTask,
        private val deleteUserAccountDataTask: DefaultDeleteUserAccountDataTask,
        private val userAccountDataDataSource: UserAccountDataDataSource,
        private val roomAccountDataDataSource: RoomAccountDataDataSource,
        private val taskExecutor: TaskExecutor,
        private val profileOverridesUpdater: ProfileOverridesUpdater,
        private val directRoomsCache: DirectRoomsCache,
) : SessionAccountDataService {
    /**
     * Returns null when no row of that type is stored. The content is parsed from the stored JSON
     * by AccountDataMapper.
     */
    override fun getUserAccountDataEvent(type: String): UserAccountDataEvent? = userAccountDataDataSource.getAccountDataEvent(type)

    /**
     * An empty set means every type. The flow emits again whenever the stored table changes.
     */
    override fun getUserAccountDataEventsFlow(types: Set<String>) = userAccountDataDataSource.getAccountDataEventsFlow(types)

    /**
     * Suspends until the request has finished. Until a later sync stores the new content,
     * getUserAccountDataEvent still returns the old value.
     */
    override suspend fun updateUserAccountData(type: String, content: Content) {
        // The content is sent as given, with no encryption and no local copy.
        updateUserAccountDataTask.execute(DefaultUpdateUserAccountDataTask.Params(type, content))
    }
}
