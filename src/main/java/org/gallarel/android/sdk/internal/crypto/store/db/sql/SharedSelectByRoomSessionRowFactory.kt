package org.gallarel.android.sdk.internal.crypto.store.db.sql

/**
 * Builds a Shared_session from the eight column values through its constructor, for use as a
 * mapper's row function.
 */
internal object SharedSelectByRoomSessionRowFactory :
    (Long, String?, String?, String?, String?, String?, String?, Long?) -> Shared_session by ::Shared_session
