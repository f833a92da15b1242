/*
 * Round-trips crypto state through the SQL store built by sqlCryptoStore and checks how that store
 * reacts to changes. Each test opens its store on a file inside a fresh TemporaryFolder. The first
 * test closes its store and opens a second one on the same file, so whatever comes back must have
 * been read from disk. The other tests check three things: a changed own master key clears derived
 * trust, a device-list flow emits after each write, and received key bundles are found and deleted
 * by room and sender key.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.gallarel.android.sdk.api.session.crypto.crosssigning.CryptoCrossSigningKey
import org.gallarel.android.sdk.api.session.crypto.crosssigning.DeviceTrustLevel
import org.gallarel.android.sdk.api.session.crypto.crosssigning.KeyUsage
import org.gallarel.android.sdk.api.session.crypto.crosssigning.PrivateKeysInfo
import org.gallarel.android.sdk.api.session.crypto.crosssigning.UserIdentity
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.internal.crypto.model.InboundGroupSessionData
import org.gallarel.android.sdk.internal.crypto.model.MXInboundMegolmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.model.OlmSessionWrapper
import org.gallarel.android.sdk.internal.crypto.sqlCryptoStore
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.store.UserDataToStore
import org.gallarel.olm.OlmAccount
import org.gallarel.olm.OlmInboundGroupSession
import org.gallarel.olm.OlmOutboundGroupSession
import org.gallarel.olm.OlmSession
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
class SqlCryptoStoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun accountDevicesAndSessionsComeBackAfterReopening() {
        val file = File(folder.root, "crypto.db")
        val store = sqlCryptoStore(file, "@alice:localhost", "ALICE")
        // Captured before closing. getOrCreateOlmAccount on the reopened store must return these
        // same keys, which holds only if the stored account is loaded rather than a new one being
        // made.
        val identity = store.getOrCreateOlmAccount().identityKeys()
        // Bob's account lives only in memory. One one-time key is enough for Alice to open an
        // outbound session to him.
        val bob = OlmAccount().apply { generateOneTimeKeys(1) }
        val bobKey = bob.identityKeys()["curve25519"]!!
        val olmSession = OlmSession.createOutbound(store.getOrCreateOlmAccount(), bobKey, bob.oneTimeKeys()["curve25519"]!!.values.first())
        // 1234 is stored as the session's last received timestamp and is read back as 1234L after
        // reopening.
        store.storeSession(OlmSessionWrapper(olmSession, 1234), bobKey)
        val outbound = OlmOutboundGroupSession()
        // Built from the outbound session's key, so the stored inbound copy can decrypt what the
        // outbound session encrypts before the close.
        val inbound = OlmInboundGroupSession(outbound.sessionKey())
        store.storeInboundGroupSessions(listOf(MXInboundMegolmSessionWrapper(inbound,
                InboundGroupSessionData(roomId = "!room:localhost", senderKey = "aliceKey", keysClaimed = mapOf("ed25519" to "edKey"), sharedHistory = true))))
        store.storeUserDevices("@bob:localhost", linkedMapOf("BOB" to CryptoDeviceInfo("BOB", "@bob:localhost", keys = mapOf("curve25519:BOB" to bobKey))))
        store.saveDeviceTrackingStatuses(linkedMapOf("@bob:localhost" to 3))
        val ciphertext = outbound.encryptMessage("hello room")
        // Closed before a second store opens the same file.
        store.close()

        val reopened = sqlCryptoStore(file, "@alice:localhost", "ALICE")
        assertEquals(identity, reopened.getOrCreateOlmAccount().identityKeys())
        assertEquals("BOB", reopened.deviceWithIdentityKey(bobKey)?.deviceId)
        assertEquals(mapOf("@bob:localhost" to 3), reopened.getDeviceTrackingStatuses())

        // The olm session comes back able to talk to Bob, and is the one to use for his key.
        val session = reopened.getDeviceSession(olmSession.sessionIdentifier(), bobKey)!!
        assertEquals(1234L, session.lastReceivedMessageTs)
        assertEquals(olmSession.sessionIdentifier(), reopened.getLastUsedSessionId(bobKey))
        val message = session.olmSession.encryptMessage("hello bob")
        val aliceKey = identity["curve25519"]
        // Bob opens the inbound side from Alice's prekey message. Decryption succeeds only if the
        // restored session kept its state.
        assertEquals("hello bob", OlmSession.createInbound(bob, aliceKey, message.cipherText).decryptMessage(message))

        // The megolm session decrypts the room message and still waits for backup.
        val restored = reopened.getInboundGroupSession(inbound.sessionIdentifier(), "aliceKey")!!
        assertEquals("hello room", restored.session.decryptMessage(ciphertext).plaintext)
        // The whole data object is compared, so the two fields not set when storing must come back
        // as an empty list and null.
        assertEquals(InboundGroupSessionData("!room:localhost", "aliceKey", mapOf("ed25519" to "edKey"), emptyList(), true, null), restored.sessionData)
        assertEquals(1, reopened.inboundGroupSessionsToBackup().size)
        // Marking the session as backed up moves it out of the to-backup list (1 to 0) and into
        // the backed-up count (0 to 1).
        reopened.markBackupDoneForInboundGroupSessions(listOf(restored))
        assertEquals(0, reopened.inboundGroupSessionsToBackup().size)
        assertEquals(1, reopened.inboundGroupSessionsCount(onlyBackedUp = true))
        reopened.close()
    }

    @Test
    fun aChangedOwnMasterKeyDropsItsPrivateKeyAndTheCrossSignedTrustOfOwnDevices() {
        val me = "@alice:localhost"
        val store = sqlCryptoStore(File(folder.root, "crypto.db"), me, "ALICE")
        fun key(usage: KeyUsage, publicKey: String) = CryptoCrossSigningKey.Builder(me, usage).key(publicKey).build()
        // Only the master key varies between calls. The self-signing and user-signing keys stay
        // "self" and "user", so a call with another master string changes just that one key.
        fun identity(master: String) = UserDataToStore(userIdentities = mutableMapOf(me to
                UserIdentity(key(KeyUsage.MASTER, master), key(KeyUsage.SELF_SIGNING, "self"), key(KeyUsage.USER_SIGNING, "user"))))
        store.storeData(identity("master1"))
        store.setUserKeysAsTrusted(me, true)
        // The arguments go master, user-signing, self-signing, while PrivateKeysInfo lists master,
        // self-signing, user-signing; this is why the order looks swapped in the assertions.
        store.storePrivateKeysInfo("mskPrivate", "uskPrivate", "sskPrivate")
        store.storeUserDevices(me, linkedMapOf("ALICE" to CryptoDeviceInfo("ALICE", me), "PHONE" to CryptoDeviceInfo("PHONE", me)))
        // ALICE gets both trust flags and PHONE only the first. The assertions read them back as
        // DeviceTrustLevel in the same order.
        store.setDeviceTrust(me, "ALICE", true, true)
        store.setDeviceTrust(me, "PHONE", true, false)

        // The same keys again change nothing.
        store.storeData(identity("master1"))
        assertEquals(PrivateKeysInfo("mskPrivate", "sskPrivate", "uskPrivate"), store.getCrossSigningPrivateKeys())
        assertEquals(DeviceTrustLevel(true, false), store.getUserDevice(me, "PHONE")!!.trustLevel)

        // A different master key clears only the master private key; the self-signing and
        // user-signing private keys stay.
        store.storeData(identity("master2"))
        assertEquals(PrivateKeysInfo(null, "sskPrivate", "uskPrivate"), store.getCrossSigningPrivateKeys())
        val info = store.getMyCrossSigningInfo()!!
        assertEquals("master2", info.masterKey()!!.unpaddedBase64PublicKey)
        // The new master key has no trust yet; the unchanged self-signing key keeps its own.
        assertEquals(null, info.masterKey()!!.trustLevel)
        assertEquals(DeviceTrustLevel(true, true), info.selfSigningKey()!!.trustLevel)
        // Each own device loses the first trust flag and keeps the second. ALICE goes from true,
        // true to false, true, and PHONE goes from true, false to false, false.
        assertEquals(DeviceTrustLevel(false, true), store.getUserDevice(me, "ALICE")!!.trustLevel)
        assertEquals(DeviceTrustLevel(false, false), store.getUserDevice(me, "PHONE")!!.trustLevel)
    }

    @Test
    fun aUsersDeviceListFlowFollowsTheStoredDevices() = runBlocking {
        val store = sqlCryptoStore(File(folder.root, "crypto.db"), "@alice:localhost", "ALICE")
        fun devices(vararg ids: String) = ids.associateWithTo(LinkedHashMap()) { CryptoDeviceInfo(it, "@bob:localhost") }
        store.storeUserDevices("@bob:localhost", devices("A"))
        // Unlimited capacity means send never suspends, so the collector keeps up with every
        // emission.
        val seen = Channel<List<String>>(Channel.UNLIMITED)
        // Collected on the IO dispatcher so the flow runs beside the runBlocking thread that
        // writes and receives. The first value is the set of devices already stored.
        val watcher = launch(Dispatchers.IO) { store.getDeviceListFlow("@bob:localhost").collect { list -> seen.send(list.map { it.deviceId }) } }
        // The timeout turns a missing emission into a failure after 5 seconds instead of a hang.
        assertEquals(listOf("A"), withTimeout(5000) { seen.receive() })
        store.storeUserDevices("@bob:localhost", devices("A", "B"))
        assertEquals(listOf("A", "B"), withTimeout(5000) { seen.receive() })
        // Without this cancel, runBlocking would wait for the collector, which never ends.
        watcher.cancel()
    }

    @Test
    fun aReceivedKeyBundleIsFoundAndDeletedByItsSendersKey() {
        val store = sqlCryptoStore(File(folder.root, "crypto.db"), "@bob:localhost", "BOB")
        // Stored as room id, sender user id, session id and sender key; ReceivedBundle takes the
        // same order.
        store.storeReceivedRoomKeyBundle("!room:localhost", "@alice:localhost", "session", "aliceKey")
        assertEquals(IMXCryptoStore.ReceivedBundle("!room:localhost", "@alice:localhost", "session", "aliceKey"),
                store.getReceivedRoomKeyBundle("!room:localhost", "aliceKey"))
        // Same room but another sender key finds nothing, so the sender key is part of the lookup.
        assertNull(store.getReceivedRoomKeyBundle("!room:localhost", "otherKey"))
        store.deleteReceivedRoomKeyBundle("!room:localhost", "aliceKey")
        assertNull(store.getReceivedRoomKeyBundle("!room:localhost", "aliceKey"))
    }
}
