package org.gallarel.android.sdk.internal.network

import org.gallarel.android.sdk.internal.session.homeserver.CapabilitiesAPI
import org.gallarel.android.sdk.internal.task.TaskExecutor

/** Reaches the homeserver through its capabilities endpoint, on the session's task executor. */
internal class HomeServerPinger(
        @Suppress("unused") private val taskExecutor: TaskExecutor,
        @Suppress("unused") private val capabilitiesAPI: CapabilitiesAPI,
)
