/*
 * Exercises the Olm Java bindings end to end: a one-to-one Olm session between two accounts, a
 * Megolm outbound and inbound group session pair, Ed25519 signing and verification, and public-key
 * encryption. Two tests also pass a session through Java serialization with roundTrip and check
 * that the copy still decrypts.
 */
package org.gallarel.olm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import org.junit.Test;

public class OlmBindingTest {
    @Test
    public void olmSessionBetweenTwoAccountsEncryptsAndDecrypts() throws Exception {
        OlmAccount alice = new OlmAccount();
        OlmAccount bob = new OlmAccount();
        bob.generateOneTimeKeys(1);
        // Bob makes one one-time key, and Alice needs it with his Curve25519 identity key to open
        // her outbound session.
        String bobOneTimeKey = bob.oneTimeKeys().get("curve25519").values().iterator().next();
        String bobIdentityKey = bob.identityKeys().get("curve25519");
        String aliceIdentityKey = alice.identityKeys().get("curve25519");

        OlmSession aliceSession = OlmSession.createOutbound(alice, bobIdentityKey, bobOneTimeKey);
        OlmMessage first = aliceSession.encryptMessage("hello bob");
        // The first message of a new outbound session is a pre-key message, from which Bob creates
        // the matching inbound session.
        assertEquals(OlmMessage.MESSAGE_TYPE_PRE_KEY, first.type);
        assertNotEquals("hello bob", first.cipherText);

        OlmSession bobSession = OlmSession.createInbound(bob, aliceIdentityKey, first.cipherText);
        assertTrue(bobSession.matchesInboundSession(aliceIdentityKey, first.cipherText));
        // Removing the one-time key the new session used leaves Bob with none, so that key cannot
        // start another session.
        bob.removeOneTimeKeys(bobSession);
        assertTrue(bob.oneTimeKeys().get("curve25519").isEmpty());
        assertEquals("hello bob", bobSession.decryptMessage(first));
        assertEquals(aliceSession.sessionIdentifier(), bobSession.sessionIdentifier());

        OlmMessage reply = bobSession.encryptMessage("hello alice");
        // Once Bob has received a message on the session, his replies are normal messages, not
        // pre-key ones.
        assertEquals(OlmMessage.MESSAGE_TYPE_MESSAGE, reply.type);
        // A session survives serialization (the crypto store keeps it so).
        assertEquals("hello alice", roundTrip(aliceSession).decryptMessage(reply));
    }

    @Test
    public void megolmOutboundAndInboundPair() throws Exception {
        OlmOutboundGroupSession outbound = new OlmOutboundGroupSession();
        // The inbound session is built from the outbound session key, so both report the same
        // session ID.
        OlmInboundGroupSession inbound = new OlmInboundGroupSession(outbound.sessionKey());
        assertEquals(outbound.sessionIdentifier(), inbound.sessionIdentifier());

        String first = outbound.encryptMessage("{\"body\":\"one\"}");
        String second = outbound.encryptMessage("{\"body\":\"two\"}");
        // After two messages the next index is 2, so the second message was encrypted at index 1.
        assertEquals(2, outbound.messageIndex());
        OlmInboundGroupSession.DecryptedMessage decrypted = inbound.decryptMessage(second);
        assertEquals("{\"body\":\"two\"}", decrypted.plaintext);
        assertEquals(1, decrypted.index);

        // An export from index 1 on cannot read message 0.
        OlmInboundGroupSession imported = OlmInboundGroupSession.importSession(inbound.export(1));
        assertEquals(1, imported.getFirstKnownIndex());
        OlmException error = assertThrows(OlmException.class, () -> imported.decryptMessage(first));
        assertEquals("UNKNOWN_MESSAGE_INDEX", error.getMessage());
        // The original session, after a serialization round trip, still knows index 0 and reads
        // the first message.
        assertEquals("{\"body\":\"one\"}", roundTrip(inbound).decryptMessage(first).plaintext);
    }

    @Test
    public void signaturesAreCheckedAgainstTheSigningKey() throws Exception {
        OlmAccount account = new OlmAccount();
        Map<String, String> keys = account.identityKeys();
        String signature = account.signMessage("payload");
        OlmUtility utility = new OlmUtility();
        // Verification reports a bad signature by throwing OlmException, so this call completing
        // is the success check.
        utility.verifyEd25519Signature(signature, keys.get("ed25519"), "payload");
        assertThrows(OlmException.class,
                () -> utility.verifyEd25519Signature(signature, keys.get("ed25519"), "other payload"));
    }

    @Test
    public void pkEncryptionRoundTripsWithThePrivateKey() throws Exception {
        OlmPkDecryption decryption = new OlmPkDecryption();
        OlmPkEncryption encryption = new OlmPkEncryption();
        encryption.setRecipientKey(decryption.publicKey());
        OlmPkMessage message = encryption.encrypt("room key");
        // A new decryption object rebuilt from the private key alone decrypts what was encrypted
        // to the public key.
        assertEquals("room key", new OlmPkDecryption(decryption.privateKey()).decrypt(message));
    }

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }
}
