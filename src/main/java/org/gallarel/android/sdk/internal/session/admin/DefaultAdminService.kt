package org.gallarel.android.sdk.internal.session.admin

/** The session's view of the homeserver's admin API. */
class DefaultAdminService(private val getServerAdminStatusTask: GetServerAdminStatusTask)
