package org.gallarel.android.sdk.api.session.admin

/** Whether the signed-in user administers the homeserver; UNKNOWN until the server said so. */
enum class ServerAdminStatus { ADMIN, NOT_ADMIN, UNKNOWN }
