package org.gallarel.android.sdk.internal.session.admin

/** Tells whether the signed-in user administers the homeserver. */
interface GetServerAdminStatusTask
