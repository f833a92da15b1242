/*
 * Writes user rows inside database transactions run on the given dispatcher. createOrUpdate
 * upserts a whole entity, storing null names or avatar URLs as empty strings. The two update
 * methods change one field of an existing row and write nothing when the user is absent.
 */
package org.gallarel.android.sdk.internal.session.user

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.model.UserEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction

class RealmUserStore(
    private val database: SessionSqlDatabaseImpl,
    private val dispatcher: CoroutineDispatcher,
    private val stores: SessionStores,
) {
    suspend fun createOrUpdate(userId: String, displayName: String?, avatarUrl: String?) {
        database.awaitDbTransaction(dispatcher) {
            stores.user.upsertUser(UserEntity(userId, displayName.orEmpty(), avatarUrl.orEmpty()))
        }
    }

    suspend fun updateDisplayName(userId: String, displayName: String?) =
        database.awaitDbTransaction(dispatcher) {
            // A missing user makes the elvis yield Unit, so the transaction still completes
            // without inserting a row.
            stores.user.getUser(userId)?.let {
                it.displayName = displayName.orEmpty()
                stores.user.upsertUser(it)
            } ?: Unit
        }

    suspend fun updateAvatar(userId: String, avatarUrl: String?) =
        database.awaitDbTransaction(dispatcher) {
            stores.user.getUser(userId)?.let {
                it.avatarUrl = avatarUrl.orEmpty()
                stores.user.upsertUser(it)
            } ?: Unit
        }
}
