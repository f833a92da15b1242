package org.gallarel.android.sdk.internal.task

/** One piece of SDK work: runs with its parameters and gives its result. */
interface Task<PARAMS, RESULT> {
    suspend fun execute(params: PARAMS): RESULT
}
