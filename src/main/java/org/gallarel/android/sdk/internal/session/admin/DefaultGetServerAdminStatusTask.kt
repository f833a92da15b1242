/*
 * Binds GetServerAdminStatusTask to the admin API, the signed-in user's id and the global error
 * handler it is built with.
 */
package org.gallarel.android.sdk.internal.session.admin

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler

class DefaultGetServerAdminStatusTask(
        private val adminAPI: AdminAPI,
        private val userId: String,
        private val globalErrorReceiver: GlobalErrorHandler,
) : GetServerAdminStatusTask
