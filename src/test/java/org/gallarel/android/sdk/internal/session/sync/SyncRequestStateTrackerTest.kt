/*
 * Checks how SyncRequestStateTracker turns nested tasks into one initial sync percent. Each
 * startTask gives a step, a number of units and the share of its parent that the task fills.
 * reportProgress moves the innermost open task, endTask counts it complete and hands control back
 * to its parent, and endAll returns the state to Idle. The step reported is always the innermost
 * open task's, while the percent is the outer task's.
 */
package org.gallarel.android.sdk.internal.session.sync

import org.gallarel.android.sdk.api.session.sync.InitialSyncStep
import org.gallarel.android.sdk.api.session.sync.SyncRequestState
import org.junit.Assert.assertEquals
import org.junit.Test

class SyncRequestStateTrackerTest {

    @Test
    fun nestedTasksFillTheirShareOfTheInitialSyncProgress() {
        val tracker = SyncRequestStateTracker()
        tracker.startTask(InitialSyncStep.ImportingAccount, 100, 1f)
        tracker.startTask(InitialSyncStep.ImportingAccountRoom, 10, 0.5f)
        tracker.reportProgress(5f)
        // Half of the child's 10 units, times its 0.5 share of the parent's 100, gives 5 / 10 ×
        // 0.5 × 100 = 25, shown under the child's step.
        assertEquals(SyncRequestState.InitialSyncProgressing(InitialSyncStep.ImportingAccountRoom, 25), tracker.syncRequestState.value)

        // An ended task counts whole, and the next one starts from there.
        tracker.endTask()
        assertEquals(SyncRequestState.InitialSyncProgressing(InitialSyncStep.ImportingAccount, 50), tracker.syncRequestState.value)
        tracker.startTask(InitialSyncStep.ImportingAccountData, 1, 0.5f)
        tracker.endTask()
        // The second child fills the other half of the parent even though it had a single unit and
        // never reported progress, so the total reaches 100.
        assertEquals(SyncRequestState.InitialSyncProgressing(InitialSyncStep.ImportingAccount, 100), tracker.syncRequestState.value)

        tracker.endAll()
        assertEquals(SyncRequestState.Idle, tracker.syncRequestState.value)
    }

    @Test
    fun aTaskStartedAfterItsParentMovedOnAddsToThatProgress() {
        val tracker = SyncRequestStateTracker()
        tracker.startTask(InitialSyncStep.ImportingAccount, 100, 1f)
        tracker.reportProgress(40f)
        tracker.startTask(InitialSyncStep.ImportingAccountRoom, 10, 0.5f)
        // Starting a child does not reset the percent; it stays at the parent's 40 but is shown
        // under the child's step.
        assertEquals(SyncRequestState.InitialSyncProgressing(InitialSyncStep.ImportingAccountRoom, 40), tracker.syncRequestState.value)
        tracker.reportProgress(5f)
        // The child's share is added on top of where the parent stood: 40 + 5 / 10 × 0.5 × 100 =
        // 65.
        assertEquals(SyncRequestState.InitialSyncProgressing(InitialSyncStep.ImportingAccountRoom, 65), tracker.syncRequestState.value)
    }
}
