/*
 * Captures the seven column values of one key_info row and binds them in a fixed order: four
 * strings at indices 0 to 3, then three longs at 4 to 6.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class KeyInfoInsertBinder : (SqlPreparedStatement) -> Unit {
    private val cross_signing_user_id: String

    private val public_key_base64: String

    private val usages: String

    private val signatures: String

    /**
     * The only non-null long, so index 4 is always bound with a value.
     */
    private val has_trust_level: Long

    /**
     * Nullable, like trust_locally_verified, so bindLong may receive null at indices 5 and 6.
     */
    private val trust_cross_signed_verified: Long?

    private val trust_locally_verified: Long?

    constructor(
        cross_signing_user_id: String,
        public_key_base64: String,
        usages: String,
        signatures: String,
        has_trust_level: Long,
        trust_cross_signed_verified: Long?,
        trust_locally_verified: Long?
    ) : super() {
        this.cross_signing_user_id = cross_signing_user_id
        this.public_key_base64 = public_key_base64
        this.usages = usages
        this.signatures = signatures
        this.has_trust_level = has_trust_level
        this.trust_cross_signed_verified = trust_cross_signed_verified
        this.trust_locally_verified = trust_locally_verified
    }

    /**
     * Index order must match the insert statement's column order. Swapping two string bindings
     * would still compile but would store values in the wrong columns.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, cross_signing_user_id)
        statement.bindString(1, public_key_base64)
        statement.bindString(2, usages)
        statement.bindString(3, signatures)
        statement.bindLong(4, has_trust_level)
        statement.bindLong(5, trust_cross_signed_verified)
        statement.bindLong(6, trust_locally_verified)
    }
}
