package org.gallarel.android.sdk.internal.session.sync.parsing

import com.squareup.moshi.Moshi
import org.gallarel.android.sdk.internal.session.sync.RoomSyncEphemeralTemporaryStoreFile

/** Reads the answer of an initial sync, putting its room ephemeral events aside as it goes. */
class InitialSyncResponseParser(
        private val moshi: Moshi,
        private val roomSyncEphemeralTemporaryStore: RoomSyncEphemeralTemporaryStoreFile,
)
