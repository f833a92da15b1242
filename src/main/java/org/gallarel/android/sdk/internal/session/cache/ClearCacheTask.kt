package org.gallarel.android.sdk.internal.session.cache

import org.gallarel.android.sdk.internal.task.Task

/** Empties one of the session's databases when the session is cleaned up. */
internal interface ClearCacheTask : Task<Unit, Unit>
