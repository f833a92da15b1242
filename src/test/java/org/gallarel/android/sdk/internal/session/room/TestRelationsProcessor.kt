/*
 * Builds an EventRelationsAggregationProcessor for tests from real collaborators over one session
 * database. Its parts are an edit validator over a crypto store file in the given folder, and a
 * poll aggregator whose answer fetch runs on a TaskExecutor with every dispatcher on IO and stores
 * what it fetches through DefaultFilterAndStoreEventsTask. A live location processor schedules its
 * work through WorkManager. The private helpers supply the two parts that need process-wide setup:
 * a decryptor instance made without a constructor, and a scheduler whose WorkManager is
 * initialised for the Robolectric application.
 */
package org.gallarel.android.sdk.internal.session.room

import androidx.work.Configuration
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.crypto.EventDecryptor
import org.gallarel.android.sdk.internal.crypto.sqlCryptoStore
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.LiveLocationAggregationProcessor
import org.gallarel.android.sdk.internal.session.room.aggregation.poll.DefaultPollAggregationProcessor
import org.gallarel.android.sdk.internal.session.room.event.DefaultFilterAndStoreEventsTask
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher
import org.gallarel.android.sdk.internal.session.room.relation.poll.DefaultFetchPollResponseEventsTask
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.robolectric.RuntimeEnvironment
import java.io.File
import javax.inject.Provider

/**
 * The relations processor of [userId] over [stores], built as the session graph builds it; a poll's end fetches the poll's
 * answers from [roomAPI]. The events of these tests are clear, so the decryptor that stores fetched events is never called
 * and is allocated without its crypto graph.
 */
internal fun testRelationsProcessor(database: SessionSqlDatabaseImpl, stores: SessionStores, userId: String, roomAPI: RoomAPI, folder: File) =
        EventRelationsAggregationProcessor(userId, "session", EventEditValidator(sqlCryptoStore(File(folder, "crypto.db"), userId, "DEVICE")),
                DefaultClock(), SessionManager(Provider { error("no graph") }, Provider { error("no store") }),
                DefaultPollAggregationProcessor(TaskExecutor(MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO,
                        Dispatchers.IO)), DefaultFetchPollResponseEventsTask(roomAPI, null,
                        DefaultFilterAndStoreEventsTask(database, Dispatchers.IO, stores, unusedDecryptor()))),
                LiveLocationAggregationProcessor("session", scheduler()), Any(), StateEventDataSource(database, Dispatchers.IO, stores),
                RoomSummaryPreviewInvalidation(), ReactionSummaryRefresher(userId))

/**
 * Unsafe.allocateInstance returns an EventDecryptor whose constructor never ran, so all its fields
 * keep their default null, zero or false values, and any method that reads them would meet those
 * values.
 */
private fun unusedDecryptor() = unsafe.allocateInstance(EventDecryptor::class.java) as EventDecryptor

private fun scheduler(): WorkManagerTaskScheduler {
    val app = RuntimeEnvironment.getApplication()
    // WorkManager.initialize throws if WorkManager is already initialised in this process, so
    // runCatching lets every call after the first go on to getInstance, which needs that
    // initialisation to have happened once.
    runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
    return WorkManagerTaskScheduler(WorkManager.getInstance(app), Unit)
}

/**
 * theUnsafe is a private static field, so it is read by reflection with access checks turned off,
 * and get(null) works because no instance is needed for a static field.
 */
private val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
