package org.gallarel.android.sdk.internal.crypto.store.db.sql

/**
 * Builds a Shared_session through its constructor from the eight values the exact mapper reads.
 */
internal object SharedSelectExactRowFactory :
    (Long, String?, String?, String?, String?, String?, String?, Long?) -> Shared_session by ::Shared_session
