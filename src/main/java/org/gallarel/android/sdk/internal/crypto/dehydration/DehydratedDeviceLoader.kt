package org.gallarel.android.sdk.internal.crypto.dehydration

import dagger.Lazy
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.task.TaskExecutor

/** One of the session's lifecycle observers; the dehydrated device service it serves is made on first use. */
internal class DehydratedDeviceLoader(
        private val taskExecutor: TaskExecutor,
        private val dehydratedDeviceService: Lazy<DefaultDehydratedDeviceService>
) : SessionLifecycleObserver
