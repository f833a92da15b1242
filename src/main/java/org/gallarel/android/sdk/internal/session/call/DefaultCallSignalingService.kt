package org.gallarel.android.sdk.internal.session.call

/** The calls' signaling: the homeserver's TURN server and the listeners of incoming call events. */
class DefaultCallSignalingService(
        private val callSignalingHandler: CallSignalingHandler,
        private val mxCallFactory: MxCallFactory,
        private val activeCallHandler: ActiveCallHandler,
        private val turnServerDataSource: TurnServerDataSource,
) {
    suspend fun getTurnServer(): TurnServerResponse = turnServerDataSource.getTurnServer()

    fun addCallListener(listener: CallListener) = callSignalingHandler.addCallListener(listener)

    fun removeCallListener(listener: CallListener) = callSignalingHandler.removeCallListener(listener)
}
