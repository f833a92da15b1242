package org.gallarel.android.sdk.internal.session.room.threads

import org.gallarel.android.sdk.api.session.room.threads.ThreadsService
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** The threads service a room hands out: the room's [DefaultThreadsService] with the session stores. */
internal class AndroidThreadsService(
        private val roomId: String,
        private val delegate: DefaultThreadsService,
        private val database: SessionSqlDatabaseImpl,
        private val stores: SessionStores,
) : ThreadsService by delegate
