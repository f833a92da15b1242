/*
 * Each getTurnServer call passes from DefaultCallSignalingService through TurnServerDataSource to
 * one GET voip/turnServer request. Nothing is cached, so reusing credentials within the response's
 * ttl is up to the caller.
 */
package org.gallarel.android.sdk.internal.session.call

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

class DefaultGetTurnServerTask(private val voipApi: VoipApi, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(): TurnServerResponse = executeRequest(globalErrorReceiver) { voipApi.getTurnServer() }
}

/** The TURN server of the homeserver, for the call signaling service. */
class TurnServerDataSource(private val getTurnServerTask: DefaultGetTurnServerTask) {
    suspend fun getTurnServer(): TurnServerResponse = getTurnServerTask.execute()
}
