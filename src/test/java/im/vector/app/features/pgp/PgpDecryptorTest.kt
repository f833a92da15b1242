/*
 * Signs Alice in to a room she shares with bob and plugs a StandInKeyChain into the app's
 * PgpServiceManager. It then checks that what PgpRoomEncryptor produces for the room, PgpDecryptor
 * recognises, decrypts and reports as validly signed by Alice's key. The decrypted outcome is also
 * kept under the event id it was decrypted for.
 */
package im.vector.app.features.pgp

import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.stubs.StandInKeyChain
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Alice's PGP in a room with bob: what the room encryptor seals, the decryptor opens and verifies. */
@RunWith(RobolectricTestRunner::class)
class PgpDecryptorTest {
    private val room = TwoUsersInRoom()
    /**
     * Set only once the test has a session, so tearDown stops sync only when there is one.
     */
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    /** The stand-in key chain behind the app's PGP service. */
    private fun keyChainService(keyChain: StandInKeyChain) = object : PgpServiceManager.Service {
        override suspend fun lookupKeyIds(userIds: List<String>): PgpServiceManager.Result = PgpServiceManager.Result.KeyIds(keyChain.lookupKeyIds(userIds))

        override suspend fun encrypt(text: String, signKeyId: Long, recipientKeyIds: List<Long>): PgpServiceManager.Result =
                PgpServiceManager.Result.Success(keyChain.encrypt(text, signKeyId, recipientKeyIds))

        override suspend fun decryptVerify(armored: String): PgpServiceManager.Result = keyChain.decryptVerify(armored).let {
            // Only a signatureValid of true gives VALID; false and null both give INVALID.
            val status = if (it.signatureValid == true) PgpServiceManager.SignatureStatus.VALID else PgpServiceManager.SignatureStatus.INVALID
            PgpServiceManager.Result.Success(it.text, PgpServiceManager.Signature(it.signerKeyId, status))
        }
    }

    @Test
    fun aMessageTheRoomEncryptorSealedDecryptsWithAValidSignature() {
        val signedIn = SignedInGraph(room.server)
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }
        // Waits until the room's summary counts both members as joined before encrypting for the
        // room.
        val chatRoom = await { session.getRoom(room.roomId)?.takeIf { it.roomSummary()?.joinedMembersCount == 2 } }
        val keyChain = StandInKeyChain()
        // Bob's key is created too, though only Alice's id is set as the signing key below.
        val aliceKey = keyChain.createKey("@alice:localhost")
        keyChain.createKey("@bob:localhost")
        (signedIn.graph.pgpServiceManagerProvider.get() as PgpServiceManager).service = keyChainService(keyChain)
        (signedIn.graph.pgpKeyStoreProvider.get() as PgpKeyStore).apply { setEnabled(true); setMyKeyId(aliceKey) }
        val encryptor = signedIn.graph.pgpRoomEncryptorProvider.get() as PgpRoomEncryptor
        val decryptor = signedIn.graph.pgpDecryptorProvider.get() as PgpDecryptor

        // The cast fails the test unless the encryptor returned Encrypted.
        val sealed = runBlocking { encryptor.encryptForRoom(chatRoom, "meet at noon", null) } as PgpRoomEncryptor.Outcome.Encrypted
        assertTrue(decryptor.isPgpMessage(sealed.armoredBody))
        val opened = runBlocking { decryptor.decrypt("\$event", sealed.armoredBody) }

        assertEquals(PgpDecryptor.Outcome.Decrypted("meet at noon", PgpServiceManager.Signature(aliceKey, PgpServiceManager.SignatureStatus.VALID)), opened)
        // getDecrypted returns the same outcome, stored under the event id passed to decrypt.
        assertEquals(opened, decryptor.getDecrypted("\$event"))
    }
}
