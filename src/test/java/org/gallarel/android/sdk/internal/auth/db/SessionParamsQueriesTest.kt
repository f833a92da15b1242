/*
 * Runs the generated session params queries on a file database in a temporary folder. Two upserts
 * for the same user leave one row that holds the second write. The token of that row is then
 * marked invalid, and the row is deleted.
 */
package org.gallarel.android.sdk.internal.auth.db

import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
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
class SessionParamsQueriesTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun secondLoginOfAUserUpdatesItsRowAndTokenCanBeInvalidated() {
        // The database file lives in the rule's folder, which JUnit deletes after the test.
        val driver = FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "auth.db"))
        val queries = AuthSqlDatabaseImpl(driver).sessionParamsQueries
        // Both writes use the user id @u:hs with different session ids, so the second conflicts
        // with the first instead of adding a row.
        queries.upsert("s1", "@u:hs", "{\"a\":1}", "{}", 1, "PASSWORD")
        queries.upsert("s2", "@u:hs", "{\"a\":2}", "{}", 1, "SSO")

        val rows = queries.selectAll().executeAsList()
        assertEquals(1, rows.size)
        // The conflict takes the new session id and the new credentials.
        assertEquals(Session_params_entity("s2", "@u:hs", "{\"a\":2}", "{}", 1, "SSO"), rows[0])

        queries.setTokenInvalid("s2")
        // is_token_valid is stored as a Long and reads 0 after setTokenInvalid.
        assertEquals(0L, queries.selectById("s2").executeAsOne().is_token_valid)
        queries.deleteById("s2")
        // Once the row is deleted, selectById finds nothing and executeAsOneOrNull gives null.
        assertNull(queries.selectById("s2").executeAsOneOrNull())
    }
}
