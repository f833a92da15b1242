/*
 * Builds the room summary updater and the configuration that the summary and timeline tests share.
 * They are wired as a session wires them, except that crypto is a lazy value that throws on first
 * use. The decryptor and the updater depend on each other, and the cycle is closed through a Lazy
 * that reads a lateinit local only after that local is assigned.
 */
package org.gallarel.android.sdk.internal.session.room.summary

import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.SyncConfig
import org.gallarel.android.sdk.api.provider.RoomDisplayNameFallbackProvider
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineDecryptionSignal
import org.gallarel.android.sdk.internal.session.search.index.DecryptedEventIndexer
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper
import org.gallarel.android.sdk.internal.util.time.DefaultClock

/** Settings with thread messages off. */
val threadMessagesOff = object : LightweightSettingsStorage {
    // Writes are ignored, so the setting stays off whatever a test sets.
    override fun setThreadMessagesEnabled(enabled: Boolean) = Unit
    override fun areThreadMessagesEnabled() = false
}

/** The configuration the tests' sessions run with: no user left out of room names, and [sync]. */
fun testConfiguration(sync: SyncConfig = SyncConfig()) = MatrixConfiguration("test", null, object : RoomDisplayNameFallbackProvider {
    // No user is left out when room names are computed from members.
    override fun excludedUserIds(roomId: String) = emptyList<String>()
}, false, emptyList(), sync, null)

/** The room summary updater of user [me] over [database], as the session builds it, without crypto. */
fun testRoomSummaryUpdater(database: SessionSqlDatabaseImpl, stores: SessionStores, me: String): SqlRoomSummaryUpdater {
    val configuration = testConfiguration()
    val io = Dispatchers.IO
    // Assigned below. The decryptor's Lazy { updater } must not be read before then, or the
    // lateinit access throws.
    lateinit var updater: SqlRoomSummaryUpdater
    // Any path that reaches the crypto Lazy fails with "no crypto".
    val decryptor = RoomSummaryEventDecryptor(database, io, stores, MatrixCoroutineDispatchers(io, io, io, io, io),
            CoroutineScope(io), Lazy { error("no crypto") }, RoomSummaryPreviewInvalidation(),
            object : DecryptedEventIndexer {}, TimelineDecryptionSignal(), Lazy { updater })
    // The same threadMessagesOff settings go to the events helper and to the updater, so both see
    // thread messages as disabled.
    updater = SqlRoomSummaryUpdater(me,
            SqlRoomDisplayNameResolver(configuration, DisplayNameResolver(configuration), DefaultClock(), me),
            SqlRoomAvatarResolver(configuration, me),
            RoomAccountDataDataSource(database, io, AccountDataMapper(MoshiProvider.providesMoshi())),
            decryptor, SqlRoomSummaryEventsHelper(configuration, threadMessagesOff), DirectRoomsCache(), threadMessagesOff, DefaultClock())
    return updater
}
