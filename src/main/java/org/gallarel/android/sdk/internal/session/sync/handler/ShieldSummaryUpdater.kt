package org.gallarel.android.sdk.internal.session.sync.handler

import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler

/**
 * Brings the rooms' shields up to date when the trust of their members changes, through the
 * session's trust update work and the user lists its repository keeps.
 */
internal class ShieldSummaryUpdater(
        private val sessionId: String,
        private val workManagerTaskScheduler: WorkManagerTaskScheduler,
        private val updateTrustWorkerDataRepository: UpdateTrustWorkerDataRepository,
)
