/*
 * Drains pending event-insert rows in batches and passes each stored event to the registered
 * processors. When the observed query changes, onChange takes a mutex and repeatedly runs a
 * transaction that reads a batch, runs the matching processors, then deletes the rows for
 * cleartext or missing events and flags the rows for encrypted ones as not processable. Batches
 * repeat while one returns 200 or more rows; after that, each processor's onPostProcess runs once.
 */
package org.gallarel.android.sdk.internal.database

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.mapper.EventMapper
import org.gallarel.android.sdk.internal.database.model.EventInsertEntity
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.SqlLiveEntityObserver
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.session.EventInsertLiveProcessor
import timber.log.Timber

internal class EventInsertLiveObserver(
        val database: SessionSqlDatabaseImpl,
        dispatcher: CoroutineDispatcher,
        val stores: SessionStores,
        val processors: Set<@JvmSuppressWildcards EventInsertLiveProcessor>
) : SqlLiveEntityObserver(dispatcher) {

    /**
     * Serializes onChange, so two change notifications on this observer never process the same
     * rows at the same time.
     */
    val lock = Mutex()

    override val query = database.eventInsertQueries.selectProcessable()

    override suspend fun onChange() {
        lock.withLock {
            do {
                // keep processing batches while a batch of 200 or more came back
                val result = database.awaitDbTransaction(dispatcher) {
                    val entities = stores.eventInsert.database.eventInsertQueries
                            .selectProcessableLimited()
                            .executeAsList()
                            .map {
                                // EventInsertType.valueOf throws on an unknown stored name, and
                                // that exception propagates out of awaitDbTransaction and out of
                                // onChange.
                                EventInsertEntity(
                                        eventId = it.event_id,
                                        eventType = it.event_type
                                ).also { entity ->
                                    entity.insertTypeStr = EventInsertType.valueOf(it.insert_type_str).name
                                }
                            }

                    if (entities.isEmpty()) {
                        // An empty batch returns 0, which is below 200 and ends the loop.
                        return@awaitDbTransaction 0
                    }
                    Timber.v("EventInsert processing ${entities.size} events")
                    val clearedEventIds = mutableListOf<String>()
                    val postProcessEventIds = mutableListOf<String>()
                    entities.forEach { entity ->
                        val event = stores.event.getByEventId(entity.eventId)
                                ?.let { EventMapper.map(it, false) }
                        // A missing or non-encrypted event goes to the delete list; an encrypted
                        // one keeps its row, which is then flagged as not processable.
                        if (event == null) {
                            clearedEventIds
                        } else if (event.getClearType() == EventType.ENCRYPTED) {
                            postProcessEventIds
                        } else {
                            clearedEventIds
                        }.add(entity.eventId)
                        // No stored event: the insert is dropped without running processors
                        if (event == null) {
                            return@forEach
                        }
                        // Each processor decides by event id, clear type and insert type. One
                        // processor's failure is logged and the others still run.
                        processors.filter {
                            it.shouldProcess(entity.eventId, event.getClearType(), EventInsertType.valueOf(entity.insertTypeStr))
                        }.forEach { processor ->
                            try {
                                processor.process(stores, event)
                            } catch (ce: CancellationException) {
                                throw ce
                            } catch (error: Throwable) {
                                Timber.e(error, "EventInsert processor ${processor.javaClass.simpleName} failed on ${entity.eventId} (${event.getClearType()})")
                            }
                        }
                    }

                    // Row changes happen only after every entity in the batch has been processed,
                    // inside the same transaction.
                    clearedEventIds.forEach { eventId ->
                        stores.eventInsert.deleteByEventId(eventId)
                    }
                    postProcessEventIds.forEach { eventId ->
                        stores.eventInsert.setCanBeProcessed(eventId, false)
                    }
                    // The batch size drives the loop: for example, 200 rows repeats it and 150
                    // ends it.
                    entities.size
                }
            } while (result >= 200)

            // Runs once per onChange, after all batches are done, while the lock is still held.
            processors.forEach { it.onPostProcess() }
        }
    }
}
