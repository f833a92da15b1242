package org.gallarel.android.sdk.internal.database.sql.store

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore
import org.gallarel.android.sdk.internal.session.user.RealmUserStore
import org.gallarel.android.sdk.internal.session.user.UserDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionStoresTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun newStores(): SessionStores {
        val driver = FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "session.db"))
        return SessionStores(SessionSqlDatabaseImpl(driver), RoomSummaryPreviewInvalidation())
    }

    @Test
    fun syncTokenAndUserAreKeptInTheSessionDatabase() = runBlocking {
        val stores = newStores()
        val tokens = SyncTokenStore(stores)
        assertNull(tokens.lastToken)
        stores.syncToken.queries.upsert("s1_batch")
        stores.syncToken.queries.upsert("s2_batch")
        assertEquals("s2_batch", tokens.lastToken)

        val users = RealmUserStore(stores.database, Dispatchers.IO, stores)
        users.createOrUpdate("@alice:localhost", "Alice", null)
        users.updateAvatar("@alice:localhost", "mxc://localhost/a")
        // An unknown user is not created by a display name change.
        users.updateDisplayName("@bob:localhost", "Bob")
        val source = UserDataSource(stores.database, Dispatchers.IO, stores)
        assertEquals(User("@alice:localhost", "Alice", "mxc://localhost/a"), source.getUser("@alice:localhost"))
        assertNull(source.getUser("@bob:localhost"))
    }
}
