package im.vector.app.core.platform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Background interface for Task.
 */
interface ViewModelTask<in Params, Result> {

    /**
     * Runs [execute] in [scope] and hands its result to [onResult] once available.
     */
    operator fun invoke(
            scope: CoroutineScope,
            params: Params,
            onResult: (Result) -> Unit
    ) {
        val backgroundJob = scope.async { execute(params) }
        // If the scope is cancelled before execute finishes, await throws and onResult is never
        // called.
        scope.launch { onResult(backgroundJob.await()) }
    }

    suspend fun execute(params: Params): Result
}
