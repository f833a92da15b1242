/*
 * Wraps a user_id and was_user_verified_once pair, unchanged, into a Cross_signing_info.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object XsignSelectByUserIdRowMapper : (String, Long) -> Cross_signing_info {
    override fun invoke(user_id: String, was_user_verified_once: Long): Cross_signing_info = Cross_signing_info(user_id, was_user_verified_once)
}
