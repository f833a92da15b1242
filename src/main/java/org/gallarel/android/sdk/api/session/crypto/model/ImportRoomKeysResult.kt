package org.gallarel.android.sdk.api.session.crypto.model

/**
 * How many room keys an import or a backup restore found, and how many it added.
 */
data class ImportRoomKeysResult(
        val totalNumberOfKeys: Int,
        val successfullyNumberOfImportedKeys: Int
)
