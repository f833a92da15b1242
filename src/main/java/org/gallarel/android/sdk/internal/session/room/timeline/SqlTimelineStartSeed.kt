/*
 * Starts a timeline. It picks the chunk to seed from: a rebuilt thread chunk for threads, or for
 * other rooms a chunk resolved after optional left-room cleanup. It then seeds, rebuilds the
 * snapshot, may wait for a late seed and may page backwards. The steps run in a fixed order, and
 * RoomOpenTrace records each stage by roomId.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.timeline.Timeline
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction

/** 第一次拿到的 room 状态决定器：thread / 已离开房间 / 普通房间。 */
internal suspend fun SqlTimeline.startSeed() {
    // [RoomOpenTrace] seed 运行的中间点：membership 解析 / seedFrom / 第一次 rebuild 各记一条。
    org.gallarel.android.sdk.api.util.RoomOpenTrace.stageFor(roomId, "sdk.seedJob.enter")
    val fromChunk: Long? = if (isThreadTimeline()) {
        // 线程时间线：在事务里重建线程 chunk，以它作为起点。
        recreateThreadChunk(checkNotNull(threadRootId))
    } else {
        // A missing room row gives a null membership, which skips the left-room step, and an
        // unrecognised membershipStr makes Membership.valueOf throw.
        val membership = stores.room.get_4(roomId)?.let { Membership.valueOf(it.membershipStr) }
        org.gallarel.android.sdk.api.util.RoomOpenTrace.stageFor(roomId, "sdk.membershipRead", "membership=$membership")
        if (membership == Membership.LEAVE || membership == Membership.BAN) {
            // 已离开 / 被 ban 的房间：先在事务里处理本地数据。
            database.awaitDbTransaction(sessionDispatcher, LeftRoomTransaction(this))
        }
        // This runs only after the left-room transaction has finished, so the chunk lookup sees
        // its changes.
        resolveSeedChunkId()
    }
    org.gallarel.android.sdk.api.util.RoomOpenTrace.stageFor(roomId, "sdk.seedResolved", "chunk=$fromChunk")
    seedFrom(fromChunk)
    org.gallarel.android.sdk.api.util.RoomOpenTrace.stageFor(roomId, "sdk.seeded")
    rebuildSnapshot()
    org.gallarel.android.sdk.api.util.RoomOpenTrace.stageFor(roomId, "sdk.firstRebuild", "built=${builtEvents.size}")
    // Only a non-thread room that has no seed chunk waits here, and a thread timeline never does.
    if (fromChunk == null && !isThreadTimeline()) awaitLateSeed()

    // 线程时间线不做自动 loadMore。
    if (isThreadTimeline()) return

    // 不是从指定事件打开、且已构建的事件不足一窗时，向后补载。
    if (initialEventId == null && builtEvents.size < initialWindowCount()) {
        org.gallarel.android.sdk.api.util.RoomOpenTrace.stageFor(roomId, "sdk.initialLoadMore.start", "built=${builtEvents.size}/${initialWindowCount()}")
        // For example, with 12 built events and a window of 30, this loads settings.initialSize
        // events backwards, while opening at initialEventId skips it.
        loadMore(settings.initialSize, Timeline.Direction.BACKWARDS)
        org.gallarel.android.sdk.api.util.RoomOpenTrace.stageFor(roomId, "sdk.initialLoadMore.done", "built=${builtEvents.size}")
    }
}
