package org.gallarel.android.sdk.internal.session.media

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.internal.database.model.HomeServerCapabilitiesEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver

/**
 * Whether the homeserver serves media under the authenticated client API: set each time its
 * versions are read, and until then as the stored capabilities say (a session opened again).
 */
class DefaultIsAuthenticatedMediaSupported(
        private val database: SessionSqlDatabaseImpl,
        @Suppress("unused") private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val stores: SessionStores,
) : SessionLifecycleObserver {
    @Volatile
    var supported: Boolean? = null

    operator fun invoke(): Boolean = supported
            ?: ((database.homeServerCapabilitiesQueries.selectFirst().executeAsOneOrNull() as HomeServerCapabilitiesEntity?)?.can_use_authenticated_media == true)
                    .also { supported = it }
}
