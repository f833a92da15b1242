package org.gallarel.android.sdk.internal.database.sqldelight

import org.robolectric.RuntimeEnvironment
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.`CryptoSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.global.matrixsdkcore.`GlobalSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.session.identity.db.matrixsdkcore.`IdentitySqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.session.room.redaction.db.matrixsdkcore.`RedactedContentSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.session.search.index.db.matrixsdkcore.`EventIndexSqlDatabaseImpl$Schema`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FrameworkSqlDriverFactoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun tables(driver: FrameworkSqliteDriver): Set<String> =
            driver.executeQuery("SELECT name FROM sqlite_master WHERE type = 'table'", { cursor ->
                val names = mutableSetOf<String>()
                while (cursor.next().value) names.add(cursor.getString(0)!!)
                QueryResult.Value(names)
            }).value

    private fun count(driver: FrameworkSqliteDriver, sql: String): Long =
            driver.executeQuery(sql, { cursor -> cursor.next(); QueryResult.Value(cursor.getLong(0)!!) }).value

    @Test
    fun eachFileSchemaCreatesItsDatabase() {
        val crypto = FrameworkSqlDriverFactory.create(`CryptoSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "crypto/crypto_store.db"))
        assertTrue(tables(crypto).containsAll(listOf("crypto_metadata", "device_info", "olm_session", "olm_inbound_group_session")))
        assertEquals(1, crypto.database.version)
        val index = FrameworkSqlDriverFactory.create(`EventIndexSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "index.db"))
        assertTrue(tables(index).containsAll(listOf("indexed_event", "index_meta")))
        val redacted = FrameworkSqlDriverFactory.create(`RedactedContentSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "redacted.db"))
        assertTrue("redacted_content" in tables(redacted))
        val auth = FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "auth.db"))
        assertTrue("session_params_entity" in tables(auth))
        val identity = FrameworkSqlDriverFactory.create(`IdentitySqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "identity.db"))
        assertTrue(tables(identity).containsAll(listOf("identity_data_entity", "identity_pending_binding_entity")))
        val global = FrameworkSqlDriverFactory(RuntimeEnvironment.getApplication()).create(`GlobalSqlDatabaseImpl$Schema`.INSTANCE, "matrix-sdk-global.db")
        assertTrue(tables(global).containsAll(listOf("raw_cache_entity", "known_server_url_entity")))
    }

    @Test
    fun sameVersionKeepsRowsAndAnotherVersionRecreates() {
        val file = File(folder.root, "r.db")
        val schema = `EventIndexSqlDatabaseImpl$Schema`.INSTANCE
        val first = FrameworkSqlDriverFactory.create(schema, file)
        first.execute(null, "INSERT INTO index_meta(key, value) VALUES (?, ?)") {
            bindString(0, "k")
            bindString(1, "v")
        }
        first.close()
        val again = FrameworkSqlDriverFactory.create(schema, file)
        assertEquals(1L, count(again, "SELECT COUNT(*) FROM index_meta"))
        again.database.version = 7
        again.close()
        val recreated = FrameworkSqlDriverFactory.create(schema, file)
        assertEquals(0L, count(recreated, "SELECT COUNT(*) FROM index_meta"))
        assertEquals(2, recreated.database.version)
    }

    @Test
    fun namedDatabaseMigratesThroughTheHelper() {
        val context = RuntimeEnvironment.getApplication()
        val schema = `EventIndexSqlDatabaseImpl$Schema`.INSTANCE
        val driver = FrameworkSqlDriverFactory(context).create(schema, "named.db")
        driver.execute(null, "INSERT INTO index_meta(key, value) VALUES ('a', 'b')")
        driver.close()
        @Suppress("UNCHECKED_CAST")
        val bumped = object : SqlSchema<QueryResult<Unit>> by schema as SqlSchema<QueryResult<Unit>> {
            override val version: Long = 3
        }
        val reopened = FrameworkSqlDriverFactory(context).create(bumped, "named.db")
        assertEquals(0L, count(reopened, "SELECT COUNT(*) FROM index_meta"))
        assertEquals(3, reopened.database.version)
    }

    @Test
    fun failedTransactionRollsBackAndCommitNotifiesListeners() {
        val driver = FrameworkSqlDriverFactory.create(`EventIndexSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "t.db"))
        val db = object : TransacterImpl(driver) {
            fun insert(key: String) {
                driver.execute(1, "INSERT INTO index_meta(key, value) VALUES (?, 'v')", 1) { bindString(0, key) }
                notifyQueries(1) { emit -> emit("index_meta") }
            }
        }
        var changes = 0
        driver.addListener("index_meta", listener = Query.Listener { changes++ })
        runCatching { db.transaction { db.insert("a"); error("boom") } }
        assertEquals(0L, count(driver, "SELECT COUNT(*) FROM index_meta"))
        assertEquals(0, changes)
        db.transaction { db.insert("a"); db.transaction { db.insert("b") } }
        assertEquals(2L, count(driver, "SELECT COUNT(*) FROM index_meta"))
        assertEquals(1, changes)
    }
}
