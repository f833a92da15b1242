package org.gallarel.android.sdk.internal.session.user.accountdata

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.task.Task

/** Sets one type of the user's account data on the homeserver; the next sync stores it. */
class DefaultUpdateUserAccountDataTask(
        private val accountDataApi: AccountDataAPI,
        private val userId: String,
        private val globalErrorReceiver: GlobalErrorHandler?
) : Task<DefaultUpdateUserAccountDataTask.Params, Unit> {
    data class Params(val type: String, val content: Any)

    override suspend fun execute(params: Params) {
        executeRequest(globalErrorReceiver) { accountDataApi.setAccountData(userId, params.type, params.content) }
    }
}
