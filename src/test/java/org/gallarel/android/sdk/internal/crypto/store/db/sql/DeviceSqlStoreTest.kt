/*
 * Checks that a user's device list stored through StoreUserDevicesTransaction reads back
 * unchanged, and how later writes change it. A later list replaces the earlier one but keeps a
 * device's first-seen time. SetDeviceTrustTransaction overwrites the first trust flag and keeps
 * the second when passed null. read() loads Bob's rows, maps each through CryptoMapper and keys
 * them by device id.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import org.gallarel.android.sdk.api.session.crypto.crosssigning.DeviceTrustLevel
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.UnsignedDeviceInfo
import org.gallarel.android.sdk.internal.crypto.store.db.model.CryptoMapper
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.`CryptoSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceSqlStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Every field is built from the id, so a device read back can be compared whole with a newly
     * built one.
     */
    private fun device(id: String, trust: DeviceTrustLevel? = null) = CryptoDeviceInfo(
            deviceId = id, userId = "@bob:localhost", algorithms = listOf("m.olm.v1.curve25519-aes-sha2"),
            keys = mapOf("curve25519:$id" to "key-$id"), signatures = mapOf("@bob:localhost" to mapOf("ed25519:$id" to "sig")),
            unsigned = UnsignedDeviceInfo("Phone $id"), trustLevel = trust)

    @Test
    fun storedDevicesReadBackAndReplaceTheUsersList() {
        val db = CryptoSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`CryptoSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "c.db")))
        val store = DeviceSqlStore(db)
        // toEntity is an extension declared in DeviceSqlStore, hence the with(store) scope.
        fun read() = store.queries.deviceSelectByUserId("@bob:localhost").executeAsList()
                .map { CryptoMapper.mapToModel(with(store) { it.toEntity() }) }.associateBy { it.deviceId }

        // 1000 is recorded as each device's first-seen time.
        db.transaction(false, StoreUserDevicesTransaction(mapOf("A" to device("A"), "B" to device("B")), store, "@bob:localhost", 1000))
        val first = read()
        assertEquals(setOf("A", "B"), first.keys)
        // Apart from the first-seen time, the device reads back equal to what was stored.
        assertEquals(device("A").copy(firstTimeSeenLocalTs = 1000), first["A"])

        // A later list drops B, keeps A's first-seen time and takes the new trust.
        db.transaction(false, StoreUserDevicesTransaction(mapOf("A" to device("A", DeviceTrustLevel(true, false))), store, "@bob:localhost", 5000))
        val second = read()
        assertEquals(setOf("A"), second.keys)
        assertEquals(1000L, second["A"]!!.firstTimeSeenLocalTs)
        assertEquals(DeviceTrustLevel(true, false), second["A"]!!.trustLevel)

        // A null local verification keeps the stored one; cross-signing is overwritten.
        db.transaction(false, SetDeviceTrustTransaction(store, "@bob:localhost", "A", false, null))
        // The stored trust was (true, false): the first flag is overwritten to false, and the
        // second is kept because null was passed.
        assertEquals(DeviceTrustLevel(false, false), read()["A"]!!.trustLevel)
        db.transaction(false, SetDeviceTrustTransaction(store, "@bob:localhost", "A", false, true))
        // Passing true for the second flag now sets it, giving (false, true).
        assertEquals(DeviceTrustLevel(false, true), read()["A"]!!.trustLevel)

        // A null map leaves the user with no devices, so read() is empty.
        db.transaction(false, StoreUserDevicesTransaction(null, store, "@bob:localhost", 6000))
        assertEquals(emptyMap<String, CryptoDeviceInfo>(), read())
    }
}
