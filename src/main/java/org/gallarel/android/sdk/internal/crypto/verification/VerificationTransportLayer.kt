package org.gallarel.android.sdk.internal.crypto.verification

import dagger.Lazy
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendVerificationMessageTask
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory

/**
 * How verification messages leave this device: to-device messages to a user's devices (or all
 * of them, "*"). Verifications in a room would go through the room's send task.
 */
internal class VerificationTransportLayer(
        myUserId: String,
        sendVerificationMessageTask: Lazy<DefaultSendVerificationMessageTask>,
        localEchoEventFactory: Lazy<LocalEchoEventFactory>,
        private val sendToDeviceTask: DefaultSendToDeviceTask
) {
    suspend fun sendToDeviceEvent(type: String, content: Map<String, Any>, otherUserId: String, otherDeviceIds: List<String>) {
        val contentMap = MXUsersDevicesMap<Any>()
        otherDeviceIds.forEach { contentMap.setObject(otherUserId, it, content) }
        sendToDeviceTask.execute(DefaultSendToDeviceTask.Params(type, contentMap))
    }
}
