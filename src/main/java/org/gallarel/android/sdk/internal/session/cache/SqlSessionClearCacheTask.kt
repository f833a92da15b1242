/*
 * Runs behind the ClearCacheTask interface, which DefaultCacheService and CleanupSession call
 * without knowing which database a given task empties.
 */
package org.gallarel.android.sdk.internal.session.cache

import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl

/** Empties every table of the session database in one transaction; the next sync starts from scratch. */
internal class SqlSessionClearCacheTask(private val database: SessionSqlDatabaseImpl) : ClearCacheTask {
    override suspend fun execute(params: Unit) {
        // All the deletes run in one transaction, so they are committed together and no reader
        // sees some tables emptied while others still hold rows; a delete that throws ends the
        // transaction before it commits.
        database.transaction {
            // The calls follow the alphabetical order of the query names. A table added to the
            // session database needs its own deleteAll call here, or its rows survive a cache
            // clear.
            with(database.sessionDeleteAllQueries) {
                deleteAllBreadcrumbs(); deleteAllChunk(); deleteAllCurrentStateEvent(); deleteAllDraft(); deleteAllEditionOfEvent()
                deleteAllEvent(); deleteAllEventAnnotationsSummary(); deleteAllEventInsert(); deleteAllFilter()
                deleteAllHomeServerCapabilities(); deleteAllIgnoredUser(); deleteAllLiveLocationShareAggregatedSummary()
                deleteAllLocalRoomSummary(); deleteAllPendingThreePid(); deleteAllPollHistoryStatus()
                deleteAllPollResponseAggregatedSummary(); deleteAllPreviewUrlCache(); deleteAllPushCondition(); deleteAllPushRule()
                deleteAllPushRules(); deleteAllPusher(); deleteAllReactionAggregatedSummary(); deleteAllReadMarker()
                deleteAllReadReceipt(); deleteAllReadReceiptsSummary(); deleteAllReferencesAggregatedSummary(); deleteAllRoom()
                deleteAllRoomAccountData(); deleteAllRoomMemberSummary(); deleteAllRoomSummary(); deleteAllRoomTag()
                deleteAllScalarToken(); deleteAllSpaceChildSummary(); deleteAllSpaceParentSummary(); deleteAllSync()
                deleteAllSyncFilterParams(); deleteAllThreadListPage(); deleteAllThreadSummary(); deleteAllTimelineEvent()
                deleteAllUser(); deleteAllUserAccountData(); deleteAllUserPresence(); deleteAllUserThreePid()
                deleteAllWellknownIntegrationManagerConfig()
            }
        }
    }
}
