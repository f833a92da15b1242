package org.gallarel.android.sdk.internal.session

import javax.inject.Scope

/** One instance for each signed-in session's graph. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class SessionScope
