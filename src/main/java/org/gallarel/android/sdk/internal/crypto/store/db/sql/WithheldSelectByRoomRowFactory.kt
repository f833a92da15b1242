package org.gallarel.android.sdk.internal.crypto.store.db.sql

/**
 * Builds a Withheld_session through its constructor from the seven column values.
 */
internal object WithheldSelectByRoomRowFactory :
    (Long, String?, String?, String?, String?, String?, String?) -> Withheld_session by ::Withheld_session
