/*
 * Builds a Key_info from the eight values KeyInfoSelectByUserMapper extracts, passing each one
 * through in the same order. Used together, the two turn one cursor row into one Key_info, with
 * nullability kept exactly as read.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

internal object KeyInfoSelectByUserRowMapper : (
    Long,
    String,
    String?,
    String?,
    String?,
    Long,
    Long?,
    Long?
) -> Key_info {
    override fun invoke(
        id: Long,
        cross_signing_user_id: String,
        public_key_base64: String?,
        usages: String?,
        signatures: String?,
        has_trust_level: Long,
        trust_cross_signed_verified: Long?,
        trust_locally_verified: Long?
    ): Key_info = Key_info(
            id,
            cross_signing_user_id,
            public_key_base64,
            usages,
            signatures,
            has_trust_level,
            trust_cross_signed_verified,
            trust_locally_verified
        )
}
