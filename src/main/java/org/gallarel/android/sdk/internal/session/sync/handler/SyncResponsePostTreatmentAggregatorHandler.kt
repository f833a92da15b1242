package org.gallarel.android.sdk.internal.session.sync.handler

import dagger.Lazy
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.room.timeline.DefaultReanchorRejoinedRoomTask
import org.gallarel.android.sdk.internal.session.room.timeline.SeedJoinedRoomHistoryTask
import org.gallarel.android.sdk.internal.session.room.timeline.`SeedJoinedRoomHistoryTask$Params`
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile
import org.gallarel.android.sdk.internal.session.sync.SyncResponsePostTreatmentAggregator
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper
import org.gallarel.android.sdk.internal.session.user.accountdata.PendingUnIgnoreStore
import org.gallarel.android.sdk.internal.session.user.accountdata.UnIgnoredContentRecoverer

/**
 * The work a /sync answer leaves after its transaction: direct rooms joined from a direct invite
 * go into the m.direct account data, rooms joined again get their live end anchored at the join
 * and a page of history, and the users taken off the ignore list have their past messages fetched again.
 */
internal class SyncResponsePostTreatmentAggregatorHandler(
        private val directChatsHelper: DirectChatsHelper,
        private val ephemeralTemporaryStore: RoomSyncEphemeralTemporaryStoreFile,
        private val updateUserAccountDataTask: DefaultUpdateUserAccountDataTask,
        private val updateTrustWorkerDataRepository: UpdateTrustWorkerDataRepository,
        private val workManagerTaskScheduler: WorkManagerTaskScheduler,
        private val shieldSummaryUpdater: ShieldSummaryUpdater,
        private val reanchorRejoinedRoomTask: Lazy<DefaultReanchorRejoinedRoomTask>,
        private val seedJoinedRoomHistoryTask: Lazy<out SeedJoinedRoomHistoryTask>,
        private val pendingUnIgnoreStore: PendingUnIgnoreStore,
        private val unIgnoredContentRecoverer: UnIgnoredContentRecoverer,
        private val userId: String,
        private val sessionId: String,
) {
    suspend fun handle(aggregator: SyncResponsePostTreatmentAggregator) {
        handleDirectChatsToCheck(aggregator.directChatsToCheck)
        aggregator.rejoinedRoomIds.forEach { roomId ->
            reanchorRejoinedRoomTask.get().execute(roomId)
            seedJoinedRoomHistoryTask.get().execute(`SeedJoinedRoomHistoryTask$Params`(roomId))
        }
        if (aggregator.unIgnoredUserIds.isNotEmpty()) {
            pendingUnIgnoreStore.add(userId, aggregator.unIgnoredUserIds)
            unIgnoredContentRecoverer.recover()
        }
    }

    /** Adds each room to its inviter's direct rooms unless m.direct already lists it there. */
    private suspend fun handleDirectChatsToCheck(directChatsToCheck: Map<String, String>) {
        if (directChatsToCheck.isEmpty()) return
        val directMap = directChatsHelper.getLocalDirectMap()
        var changed = false
        directChatsToCheck.forEach { (roomId, inviterId) ->
            val roomIds = directMap.getOrPut(inviterId) { mutableListOf() }
            if (roomId !in roomIds) {
                roomIds.add(roomId)
                changed = true
            }
        }
        if (changed) updateUserAccountDataTask.execute(DefaultUpdateUserAccountDataTask.Params("m.direct", directMap))
    }
}
