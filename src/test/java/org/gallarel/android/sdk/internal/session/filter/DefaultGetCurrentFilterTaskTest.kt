/*
 * Checks that DefaultGetCurrentFilterTask uploads the sync filter once and then reuses its stored
 * id. The test builds a filter repository over a fresh file database and a save task bound to
 * alice's filter API. It then creates tasks that differ only in their SyncFilterParams. Running
 * one task twice must give the same id and leave the expected JSON stored, while changed params
 * must yield a new id.
 */
package org.gallarel.android.sdk.internal.session.filter

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.SyncConfig
import org.gallarel.android.sdk.api.session.sync.filter.SyncFilterParams
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.homeserver.HomeServerCapabilitiesDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultGetCurrentFilterTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theFilterIsSavedOnceAndReusedUntilItChanges() = runBlocking {
        // The finally block stops the server even when an assertion fails.
        val server = StandInServer().start(0)
        try {
            val login = StandInLogin.login(server.apply { createUser("alice", "secret") }, "alice")
            val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
            val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
            val repository = DefaultFilterRepository(database, Dispatchers.IO, stores)
            val save = DefaultSaveFilterTask(login.userId, login.retrofit.create(FilterApi::class.java), repository, null)
            // Every task built here shares the repository and the save task, so a later task sees
            // the filter stored by an earlier one and decides from its own params whether that
            // filter still matches.
            fun task(params: SyncFilterParams) = DefaultGetCurrentFilterTask(repository, HomeServerCapabilitiesDataSource(database, Dispatchers.IO, stores), save,
                    testConfiguration(SyncConfig(params)))

            val lazyLoading = task(SyncFilterParams(lazyLoadMembersForStateEvents = true))
            // The repository starts empty, so this first run saves the filter on the server and
            // stores the returned id.
            val filterId = lazyLoading.execute(Unit)
            // Saving again would give the server's next id.
            assertEquals(filterId, lazyLoading.execute(Unit))
            // The stored body holds only the one option that was set: lazy loading of members for
            // state events.
            assertEquals("""{"room":{"state":{"lazy_load_members":true}}}""", repository.getStoredFilter()!!.filter_body_json)

            // With lazy loading off the body changes, so the stored filter no longer matches and a
            // new one is saved under a different id.
            assertNotEquals(filterId, task(SyncFilterParams(lazyLoadMembersForStateEvents = false)).execute(Unit))
        } finally {
            server.stop()
        }
    }
}
