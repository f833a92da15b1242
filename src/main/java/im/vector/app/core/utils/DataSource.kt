package im.vector.app.core.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

interface DataSource<T> {
    fun stream(): Flow<T>
}

interface MutableDataSource<T> : DataSource<T> {
    fun post(value: T)
}

/**
 * Hands each posted value to the collectors present at that time, once; nothing is replayed to a
 * later collector.
 */
open class PublishDataSource<T>(bufferSize: Int = 10) : MutableDataSource<T> {

    private val publishedEvents = MutableSharedFlow<T>(replay = 0, extraBufferCapacity = bufferSize, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun stream(): Flow<T> = publishedEvents

    override fun post(value: T) {
        publishedEvents.tryEmit(value)
    }
}

/**
 * Keeps the last posted value: a new collector gets it first, then what is posted afterwards.
 */
open class BehaviorDataSource<T>(private val defaultValue: T? = null) : MutableDataSource<T> {

    private val state = MutableSharedFlow<T>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply {
        if (defaultValue != null) tryEmit(defaultValue)
    }

    /** The last posted value, or the default until something is posted. */
    val currentValue: T?
        get() = state.replayCache.firstOrNull()

    override fun stream(): Flow<T> = state

    override fun post(value: T) {
        state.tryEmit(value)
    }
}
