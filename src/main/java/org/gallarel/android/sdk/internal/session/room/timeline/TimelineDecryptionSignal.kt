package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Bus signalling that events got decrypted, so subscribers can refresh.
 * Keeps no replay and drops the oldest signals when its buffer is full.
 */
class TimelineDecryptionSignal {
    /**
     * With no replay, late subscribers miss earlier signals. Up to 64 unconsumed signals are
     * buffered, and emitters never suspend.
     */
    private val _rooms = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val rooms: SharedFlow<String> = _rooms.asSharedFlow()

    fun notifyDecrypted(roomId: String) {
        _rooms.tryEmit(roomId)
    }
}
