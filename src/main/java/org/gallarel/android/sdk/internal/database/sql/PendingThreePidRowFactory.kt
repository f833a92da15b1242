/*
 * Builds a Pending_three_pid from the seven column values in select order; its signature matches
 * the mapper PendingThreePidSelectMapper expects, and nullable email, msisdn and submit_url pass
 * through.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object PendingThreePidRowFactory : (Long, String?, String?, String, Long, String, String?) -> Pending_three_pid {
    override fun invoke(
        id: Long,
        email: String?,
        msisdn: String?,
        client_secret: String,
        send_attempt: Long,
        sid: String,
        submit_url: String?,
    ): Pending_three_pid = Pending_three_pid(
        id,
        email,
        msisdn,
        client_secret,
        send_attempt,
        sid,
        submit_url
    )
}
