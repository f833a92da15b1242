package im.vector.app.features.settings.troubleshoot

import im.vector.app.core.di.ActiveSessionHolder
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.gallarel.android.sdk.internal.session.pushers.JsonPusher

/** The pusher the server holds for this device, asked again from the server; null when none. */
internal suspend fun ActiveSessionHolder.devicePusher(): JsonPusher? {
    val session = getSafeActiveSession() as? DefaultSession ?: return null
    val deviceId = session.sessionParams.deviceId
    return session.pushersService().refreshPushers().firstOrNull { it.kind == "http" && it.deviceId == deviceId }
}
