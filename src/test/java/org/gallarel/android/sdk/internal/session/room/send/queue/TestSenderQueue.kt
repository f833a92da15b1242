/*
 * Assembles the event sender queue for a room without encryption, using real send, redaction and
 * room-summary components over the given session database. Encryption is served by a proxy, member
 * loading does nothing, and room creation throws. The task factory wraps the send and redaction
 * tasks. The memento keeps queued tasks in a shared-preferences key-value store under the name
 * "session", and the queue runs them on a task executor. All of them share the given local echo
 * repository, so echoes written while sending are the ones the queue and the memento see. The
 * factory and memento are public next to the queue.
 */
package org.gallarel.android.sdk.internal.session.room.send.queue

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.crypto.sqlCryptoStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultEncryptEventTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendEventTask
import org.gallarel.android.sdk.internal.database.mapper.LocalRoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.RoomSummaryMapper
import org.gallarel.android.sdk.internal.database.mapper.testTimelineEventMapper
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.HomeServerFallbackTracker
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomTask
import org.gallarel.android.sdk.internal.session.room.create.DefaultCreateRoomFromLocalRoomTask
import org.gallarel.android.sdk.internal.session.room.membership.LoadRoomMembersTask
import org.gallarel.android.sdk.internal.session.room.send.CancelSendTracker
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.sync.SyncImportState
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The sender queue of [userId]'s session without encryption, as the session graph builds it, sending
 * through [roomAPI] to the stand-in server at [baseUrl]; the server has a mirror to fall back on, so
 * a job meeting a network failure is tried again at once.
 */
internal class TestSenderQueue(baseUrl: String, userId: String, roomAPI: RoomAPI, database: SessionSqlDatabaseImpl, stores: SessionStores,
                               localEchoes: LocalEchoRepository, cancels: CancelSendTracker, folder: File) {
    val taskFactory: QueuedTaskFactory
    val memento: QueueMemento
    val queue: EventSenderProcessorCoroutine

    init {
        val io = Dispatchers.IO
        // Dispatchers.IO fills the first, fourth and fifth places, with Default and Unconfined in
        // the second and third.
        val dispatchers = MatrixCoroutineDispatchers(io, Dispatchers.Default, Dispatchers.Unconfined, io, io)
        // This proxy answers false to isRoomEncrypted and throws IllegalStateException for every
        // other method; the same proxy goes to the encrypt task, the task factory and the memento.
        val noCrypto = java.lang.reflect.Proxy.newProxyInstance(CryptoService::class.java.classLoader, arrayOf(CryptoService::class.java)) { _, method, _ ->
            if (method.name == "isRoomEncrypted") false else error("no crypto in a clear room")
        } as CryptoService
        // A separate auth database file, queue-auth.db, backs the session params store that the
        // global error handler is given.
        val authDatabase = AuthSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder, "queue-auth.db")))
        // The handler gets the session name "session", the same name the memento uses for its
        // store.
        val errors = GlobalErrorHandler(TaskExecutor(dispatchers), SqlSessionParamsStore(SessionParamsMapper(MoshiProvider.providesMoshi()), authDatabase, io), "session")
        // Member loading returns at once without doing anything.
        val noMemberLoading = object : LoadRoomMembersTask {
            override suspend fun execute(params: LoadRoomMembersTask.Params) = Unit
        }
        // Any call to create a room throws IllegalStateException.
        val noCreation = object : CreateRoomTask {
            override suspend fun execute(params: CreateRoomParams): String = error("no room creation")
        }
        // One invalidation object is shared by the typing tracker and the summary data source
        // built from it.
        val invalidation = RoomSummaryPreviewInvalidation()
        val mapper = RoomSummaryMapper(testTimelineEventMapper(stores, folder), DefaultTypingUsersTracker(invalidation))
        val summaries = RoomSummaryDataSource(database, io, mapper, LocalRoomSummaryMapper(mapper), stores, invalidation, SyncImportState())
        // Sends go out through the room API, errors go to the handler above, and the encrypt step
        // consults the crypto proxy.
        val sendTask = DefaultSendEventTask(localEchoes, DefaultEncryptEventTask(localEchoes, noCrypto), noMemberLoading,
                DefaultCreateRoomFromLocalRoomTask(database, io, stores, noCreation, summaries), roomAPI, errors)
        // The factory turns queued work into send and redact tasks; the redact task reads
        // homeserver capabilities from the same database and stores.
        taskFactory = QueuedTaskFactory(sendTask, noCrypto, localEchoes,
                DefaultRedactEventTask(roomAPI, errors, HomeServerCapabilitiesDataSource(database, io, stores)), cancels, null)
        memento = QueueMemento(SharedPreferencesKeyValueStoreFactory(RuntimeEnvironment.getApplication()), "session", taskFactory, localEchoes, noCrypto)
        val config = HomeServerConnectionConfig(Uri.parse(baseUrl), homeServerMirrorUris = listOf(baseUrl.replace("127.0.0.1", "localhost")))
        // The crypto store gets its own file and the device id DEVICE; the fallback tracker is
        // built from session params holding the connection config with the mirror above.
        queue = EventSenderProcessorCoroutine(sqlCryptoStore(File(folder, "queue-crypto.db"), userId, "DEVICE"),
                HomeServerFallbackTracker(SessionParams(Credentials(userId, "t", null, null, "DEVICE"), config, true, LoginType.PASSWORD)),
                taskFactory, TaskExecutor(dispatchers), localEchoes, memento)
    }
}
