/*
 * Reads the next batch of events whose ids come after a shared watermark and pairs each row's
 * database id with its mapped Event. The watermark is only read here, never advanced.
 */
package org.gallarel.android.sdk.internal.session.search.index

import app.cash.sqldelight.TransactionWithReturn
import kotlin.jvm.internal.Ref
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.mapper.EventMapper
import org.gallarel.android.sdk.internal.database.mapper.toEntity

internal class SweepBatchLambda(
    private val indexer: EventIndexer,
    private val watermark: Ref.LongRef,
) : (TransactionWithReturn<*>) -> List<Pair<Long, Event>> {
    /**
     * The query gets the current watermark and 500. Keeping each row id beside its Event lets the
     * caller move the watermark past this batch.
     */
    override fun invoke(transaction: TransactionWithReturn<*>): List<Pair<Long, Event>> = indexer.stores.event.queries.selectForIndexAfterId(watermark.element, 500).executeAsList().map {
        it.id to EventMapper.map(it.toEntity(), false)
    }
}
