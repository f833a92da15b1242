package org.gallarel.android.sdk.internal.session.call

import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory

/**
 * Makes the session's call objects from what their signaling sends and needs. This SDK has no
 * media engine and places no call, so the call signaling is only handed it.
 */
class MxCallFactory(
        val deviceId: String?,
        val localEchoEventFactory: LocalEchoEventFactory,
        val eventSenderProcessor: EventSenderProcessorCoroutine,
        val matrixConfiguration: MatrixConfiguration,
        val getProfileInfoTask: DefaultGetProfileInfoTask,
        val userId: String
)
