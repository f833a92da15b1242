/*
 * Turns a stored EventEntity into the API Event. content and prev_content go through
 * ContentMapper, while unsigned_data and decryption_result_json go through Moshi adapters. A
 * column that fails to parse becomes null rather than failing the whole event. The two extensions
 * only delegate, one to map and one to EventSqlStore.
 */
package org.gallarel.android.sdk.internal.database.mapper

import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.internal.database.model.EventEntity
import org.gallarel.android.sdk.internal.database.sql.store.EventSqlStore
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.database.sql.Event as EventRow

/** Stored events to the API's events. */
object EventMapper {
    /**
     * With castJsonNumbers, content {"size":3} gives size 3L; without it, size is 3.0.
     */
    @JvmStatic
    fun map(eventEntity: EventEntity, castJsonNumbers: Boolean): Event = Event(
            type = eventEntity.type,
            eventId = eventEntity.event_id,
            content = ContentMapper.map(eventEntity.content, castJsonNumbers),
            prevContent = ContentMapper.map(eventEntity.prev_content, castJsonNumbers),
            originServerTs = eventEntity.origin_server_ts,
            senderId = eventEntity.sender,
            stateKey = eventEntity.state_key,
            roomId = eventEntity.room_id,
            unsignedData = eventEntity.unsigned_data?.let {
                runCatching { MoshiProvider.providesMoshi().adapter(UnsignedData::class.java).fromJson(it) }.getOrNull()
            },
            redacts = eventEntity.redacts
    ).also { event ->
        // The stored clear result of an encrypted event, as the decryptors write it
        event.mxDecryptionResult = eventEntity.decryption_result_json?.let {
            // Assigned on the built event rather than passed in; a null column or bad JSON leaves
            // it null.
            runCatching { MoshiProvider.providesMoshi().adapter(OlmDecryptionResult::class.java).fromJson(it) }.getOrNull()
        }
    }
}

/**
 * Numbers stay doubles unless the caller asks for the cast.
 */
fun EventEntity.asDomain(castJsonNumbers: Boolean = false): Event = EventMapper.map(this, castJsonNumbers)

fun EventRow.toEntity(): EventEntity = EventSqlStore.toEntity(this)
