package org.gallarel.android.sdk.internal.worker

import androidx.work.ListenableWorker

/** The context of a task run by [worker]: a task checks [ListenableWorker.isStopped] to give up early. */
internal class SessionSafeTaskContext(val worker: ListenableWorker) : BackgroundTaskContext
