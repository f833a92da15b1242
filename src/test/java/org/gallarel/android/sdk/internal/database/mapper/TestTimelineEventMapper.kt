package org.gallarel.android.sdk.internal.database.mapper

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.room.membership.AmbiguousDisplayNameCache
import org.gallarel.android.sdk.internal.session.room.membership.RoomMemberColorCache
import org.gallarel.android.sdk.internal.session.room.membership.profileCacheWithoutServer
import org.junit.rules.TemporaryFolder
import java.io.File

/** The timeline event mapper over [stores] as the session graph builds it, its colour cache with no profile server behind it. */
internal fun testTimelineEventMapper(stores: SessionStores, folder: File) = TimelineEventMapper(ReadReceiptsSummaryMapper(stores),
        RoomMemberColorCache(stores, profileCacheWithoutServer(TemporaryFolder(folder).apply { create() })), AmbiguousDisplayNameCache(stores))
