/*
 * Removes one type of account data for the user the task was built with.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.task.Task

/** Removes one type of the user's account data on the homeserver. */
class DefaultDeleteUserAccountDataTask(
        private val accountDataApi: AccountDataAPI,
        private val userId: String,
        private val globalErrorReceiver: GlobalErrorHandler?
) : Task<DefaultDeleteUserAccountDataTask.Params, Unit> {
    /**
     * Only the type is needed, because the user comes from the constructor.
     */
    data class Params(val type: String)

    override suspend fun execute(params: Params) {
        /**
         * The userId is fixed when the task is built, so a task only ever touches that one
         * account.
         */
        executeRequest(globalErrorReceiver) { accountDataApi.deleteAccountData(userId, params.type) }
    }
}
