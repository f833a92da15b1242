/*
 * Turns 25 positional column values into an Event through two invoke overloads. The vararg form
 * required by FunctionN checks the count, casts each slot to the type of the matching typed
 * parameter and forwards to the typed form, which builds the Event. The slot order must match both
 * the 25 columns EventQueriesSelectByEventIdInRoomReader reads and the order of Event's
 * constructor.
 */
package org.gallarel.android.sdk.internal.database.sql

import kotlin.jvm.functions.FunctionN

internal class EventQueriesSelectByEventIdInRoomMapper : FunctionN<Event> {
    /**
     * Reports 25, the same count the vararg invoke enforces, to callers that check arity.
     */
    override val arity: Int
        get() = 25

    override fun invoke(vararg types: Any?): Event {
        // Any other count throws IllegalArgumentException before any slot is cast.
        require(types.size == 25) { "Expected 25 arguments" }
        // Slots 0, 6, 16 and 18 go through Number.toLong() and accept any Number. The other Long
        // slots use a direct cast, so an Int there throws ClassCastException. A null in slot 0 to
        // 3, 6, 16, 18, 21 or 22 also makes the cast fail.
        return invoke(
                (types[0] as Number).toLong(),
                types[1] as String,
                types[2] as String,
                types[3] as String,
                types[4] as String?,
                types[5] as String?,
                (types[6] as Number).toLong(),
                types[7] as String?,
                types[8] as Long?,
                types[9] as String?,
                types[10] as String?,
                types[11] as Long?,
                types[12] as String?,
                types[13] as String?,
                types[14] as String?,
                types[15] as Long?,
                (types[16] as Number).toLong(),
                types[17] as String?,
                (types[18] as Number).toLong(),
                types[19] as Long?,
                types[20] as Long?,
                types[21] as String,
                types[22] as String,
                types[23] as String?,
                types[24] as String?
        )
    }

    fun invoke(
            id: Long,
            eventId: String,
            roomId: String,
            type: String,
            content: String?,
            prevContent: String?,
            isUseless: Long,
            stateKey: String?,
            originServerTs: Long?,
            sender: String?,
            sendStateDetails: String?,
            age: Long?,
            unsignedData: String?,
            redacts: String?,
            decryptionResultJson: String?,
            ageLocalTs: Long?,
            isRootThread: Long,
            rootThreadEventId: String?,
            numberOfThreads: Long,
            threadSummaryLatestTimelineId: Long?,
            isVerificationStateDirty: Long?,
            sendStateStr: String,
            threadNotificationStateStr: String,
            decryptionErrorCode: String?,
            decryptionErrorReason: String?,
    ): Event {
        // Arguments reach Event by position in declaration order, so this sequence must follow
        // Event's constructor parameters.
        return Event(id, eventId, roomId, type, content, prevContent, isUseless, stateKey, originServerTs, sender,
                sendStateDetails, age, unsignedData, redacts, decryptionResultJson, ageLocalTs, isRootThread,
                rootThreadEventId, numberOfThreads, threadSummaryLatestTimelineId, isVerificationStateDirty,
                sendStateStr, threadNotificationStateStr, decryptionErrorCode, decryptionErrorReason)
    }
}
