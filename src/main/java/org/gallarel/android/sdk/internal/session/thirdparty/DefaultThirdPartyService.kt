/*
 * Fetches the homeserver's third-party protocols and looks up third-party users.
 * DefaultThirdPartyService forwards each call to a task. Each task runs one ThirdPartyAPI request
 * through executeRequest with its error handler.
 */
package org.gallarel.android.sdk.internal.session.thirdparty

import org.gallarel.android.sdk.api.session.room.model.thirdparty.ThirdPartyProtocol
import org.gallarel.android.sdk.api.session.thirdparty.model.ThirdPartyUser
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/**
 * The error handler may be null; it is passed to executeRequest as it is.
 */
class DefaultGetThirdPartyProtocolsTask(private val thirdPartyAPI: ThirdPartyAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(): Map<String, ThirdPartyProtocol> = executeRequest(globalErrorReceiver) { thirdPartyAPI.thirdPartyProtocols() }
}

class DefaultGetThirdPartyUserTask(private val thirdPartyAPI: ThirdPartyAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(protocol: String, fields: Map<String, String>): List<ThirdPartyUser> =
            executeRequest(globalErrorReceiver) { thirdPartyAPI.getThirdPartyUser(protocol, fields) }
}

/** The third-party networks the homeserver bridges to, and their users looked up by their fields. */
class DefaultThirdPartyService(
        private val getThirdPartyProtocolsTask: DefaultGetThirdPartyProtocolsTask,
        private val getThirdPartyUserTask: DefaultGetThirdPartyUserTask,
) {
    suspend fun getThirdPartyProtocols(): Map<String, ThirdPartyProtocol> = getThirdPartyProtocolsTask.execute()

    /**
     * With the default empty fields, Retrofit's query map adds no query parameters to the lookup.
     */
    suspend fun getThirdPartyUser(protocol: String, fields: Map<String, String> = emptyMap()): List<ThirdPartyUser> =
            getThirdPartyUserTask.execute(protocol, fields)
}
