package org.gallarel.android.sdk.internal.session.identity

import org.gallarel.android.sdk.internal.task.Task

/** Signs the session's account out of its identity server, if it has one. */
interface IdentityDisconnectTask : Task<Unit, Unit>
