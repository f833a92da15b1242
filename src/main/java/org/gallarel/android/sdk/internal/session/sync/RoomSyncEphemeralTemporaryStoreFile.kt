package org.gallarel.android.sdk.internal.session.sync

import com.squareup.moshi.Moshi
import java.io.File

/**
 * Where the room ephemeral events (read receipts) of a sync are put aside, under the session's
 * files directory, while the sync answer is imported.
 */
class RoomSyncEphemeralTemporaryStoreFile(
        private val fileDirectory: File,
        private val moshi: Moshi,
)
