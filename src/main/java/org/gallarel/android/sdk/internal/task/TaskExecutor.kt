package org.gallarel.android.sdk.internal.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import javax.inject.Inject

/** Runs the SDK's background work in one scope that outlives any single caller. */
class TaskExecutor @Inject constructor(@JvmField val dispatchers: MatrixCoroutineDispatchers) {
    @JvmField val executorScope = CoroutineScope(SupervisorJob())
}
