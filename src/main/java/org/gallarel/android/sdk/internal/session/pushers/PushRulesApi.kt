package org.gallarel.android.sdk.internal.session.pushers

import org.gallarel.android.sdk.api.session.pushrules.rest.GetPushRulesResponse
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.internal.network.NetworkConstants
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/** The homeserver's endpoints for push rules; each method is one endpoint a task of the SDK calls. */
interface PushRulesApi {
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V3 + "pushrules/")
    suspend fun getAllRules(): GetPushRulesResponse

    /** Body {"enabled": true|false}. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "pushrules/global/{kind}/{ruleId}/enabled")
    suspend fun updateEnableRuleStatus(@Path("kind") kind: String, @Path("ruleId") ruleId: String, @Body enable: Map<String, Boolean>)

    /** Body {"actions": [...]}. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "pushrules/global/{kind}/{ruleId}/actions")
    suspend fun updateRuleActions(@Path("kind") kind: String, @Path("ruleId") ruleId: String, @Body actions: Map<String, @JvmSuppressWildcards Any>)

    @DELETE(NetworkConstants.URI_API_PREFIX_PATH_V3 + "pushrules/global/{kind}/{ruleId}")
    suspend fun deleteRule(@Path("kind") kind: String, @Path("ruleId") ruleId: String)

    /** Adds or replaces a rule of the user. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_V3 + "pushrules/global/{kind}/{ruleId}")
    suspend fun addRule(@Path("kind") kind: String, @Path("ruleId") ruleId: String, @Body rule: PushRule)
}
