/*
 * Runs the SQL crypto store's transactions and queries directly on a database file in a temporary
 * folder. The tests cover the lowest chain index kept per shared session and device key, withheld
 * rows replaced per room and session, the room algorithm and its flags, olm sessions ordered by
 * last use, and inbound group session lookup by id. store() opens a driver on crypto.db under the
 * temporary folder.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.`CryptoSqlDatabaseImpl$Schema`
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
class CryptoRoomSqlStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun store(): CryptoRoomSqlStore {
        val driver = FrameworkSqlDriverFactory.create(`CryptoSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "crypto.db"))
        return CryptoRoomSqlStore(CryptoSqlDatabaseImpl(driver))
    }

    @Test
    fun sharedSessionKeepsLowestChainIndexPerDeviceKey() {
        val store = store()
        // Marks session s1 of room !r as shared with Bob's device DEV under the given identity key
        // at the given chain index.
        fun share(index: Int, key: String?) = store.database.transaction(false,
                MarkSessionAsSharedTransaction(store, "!r", "s1", "@bob", "DEV", key, index))
        share(5, "k1")
        // With 5 and then 8 under k1, the row keeps 5, the lower index.
        share(8, "k1")
        // The null key writes its own row for the same device.
        share(9, null)
        assertEquals(5L, store.getWsQueries().sharedSelectExact("!r", "s1", "@bob", "DEV", "k1").executeAsOne().chain_index)
        // A device seen under no identity key has a row of its own.
        assertEquals(9L, store.getWsQueries().sharedSelectExact("!r", "s1", "@bob", "DEV", null).executeAsOne().chain_index)
        // 2 is below the stored 5, so it replaces it.
        share(2, "k1")
        assertEquals(2L, store.getWsQueries().sharedSelectExact("!r", "s1", "@bob", "DEV", "k1").executeAsOne().chain_index)
    }

    @Test
    fun withheldSessionIsInsertedThenOverwritten() {
        val store = store()
        store.database.transaction(false, AddWithHeldTransaction(store, "!r", "s1", "key", "m.unverified", "first"))
        // A second withheld entry for the same room and session overwrites the first, including
        // its sender key and code.
        store.database.transaction(false, AddWithHeldTransaction(store, "!r", "s1", "key2", "m.blacklisted", "second"))
        val rows = store.getWsQueries().withheldSelectByRoomSession("!r", "s1").executeAsList()
        assertEquals(1, rows.size)
        assertEquals("key2", rows[0].sender_key)
        assertEquals("m.blacklisted", rows[0].code_string)
        // No row exists for session "other", so the lookup gives null.
        assertNull(store.getWsQueries().withheldSelectByRoomSession("!r", "other").executeAsOneOrNull())
    }

    @Test
    fun onlyMegolmMarksTheRoomAsOnceEncrypted() {
        val store = store()
        store.database.transaction(false, StoreRoomAlgorithmTransaction(store, "!a", "m.olm.v1.curve25519-aes-sha2"))
        assertEquals("m.olm.v1.curve25519-aes-sha2", store.row("!a")!!.algorithm)
        // Storing an olm algorithm records the name but leaves was_encrypted_once unset.
        assertNull(store.row("!a")!!.was_encrypted_once)
        store.database.transaction(false, StoreRoomAlgorithmTransaction(store, "!a", "m.megolm.v1.aes-sha2"))
        // Switching to megolm sets was_encrypted_once to 1.
        assertEquals(1L, store.row("!a")!!.was_encrypted_once)
        // For a room with no row yet, the block-unverified update creates one with the flag set.
        store.database.transaction(false, BlockUnverifiedUpdateTransaction(store, "!b", store, true, "!b"))
        assertEquals(1L, store.row("!b")!!.blacklist_unverified_devices)
    }

    @Test
    fun olmSessionsComeNewestFirstAndInboundSessionsReadBackByKey() {
        val store = store()
        val queries = store.database.olmSessionQueries
        queries.olmSessionUpsert("s1|dk", "s1", "dk", "pickle1", 100)
        queries.olmSessionUpsert("s2|dk", "s2", "dk", "pickle2", 300)
        queries.olmSessionUpsert("s3|other", "s3", "other", "pickle3", 200)
        // Ids for device key "dk" come newest first by their last-use time, 300 then 100; the
        // session under "other" is left out.
        assertEquals(listOf("s2", "s1"), queries.olmSessionSelectIdsByDeviceKey("dk").executeAsList())
        // Upserting s1 again with 400 moves its last-use time past s2's 300.
        queries.olmSessionUpsert("s1|dk", "s1", "dk", "pickle1", 400)
        assertEquals("s1", queries.olmSessionSelectLastUsedByDeviceKey("dk").executeAsOne())

        val sessions = OlmSessionSqlStore(store.database, 0)
        // The row id joins session id and sender key with "|"; lookup later goes by that joined
        // id.
        store.database.olmInboundGroupSessionQueries.inboundGroupSessionUpsert("g1|sk", "g1", "sk", "!r", "{}", "pickled", 1, 0)
        val row = sessions.get("g1|sk")
        assertEquals("!r", row.room_id)
        assertEquals("pickled", row.serialized_olm_inbound_group_session)
        assertEquals(1L, row.shared_history)
        // An unknown id reads back as null.
        assertNull(sessions.get("g2|sk"))
    }
}
