package org.gallarel.android.sdk.internal.session.todevice

import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask

/** Sends events of the session's own to the devices of users, outside any room. */
internal class DefaultToDeviceService(
        private val sendToDeviceTask: DefaultSendToDeviceTask,
) {
    /** Sends [content] as an event of [eventType] to each device of [targets] (user id to device ids). */
    suspend fun sendToDevice(eventType: String, targets: Map<String, List<String>>, content: Content, txnId: String? = null) {
        val contentMap = MXUsersDevicesMap<Any>()
        targets.forEach { (userId, deviceIds) -> deviceIds.forEach { contentMap.setObject(userId, it, content) } }
        sendToDeviceTask.execute(DefaultSendToDeviceTask.Params(eventType, contentMap, txnId))
    }
}
