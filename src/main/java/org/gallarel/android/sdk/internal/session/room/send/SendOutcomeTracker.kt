package org.gallarel.android.sdk.internal.session.room.send

import java.util.concurrent.ConcurrentHashMap

/** What the server answered to each local echo it took: the id it gave the event. */
class SendOutcomeTracker {
    private val remoteEchoIds = ConcurrentHashMap<String, String>()

    fun onSent(localEchoId: String, remoteEventId: String) {
        remoteEchoIds[localEchoId] = remoteEventId
    }

    fun getRemoteEchoId(localEchoId: String): String? = remoteEchoIds[localEchoId]
}
