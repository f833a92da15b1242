/*
 * Stand-in for the PGP key-chain app that the client's PGP service reaches: it makes a key for a
 * user id, looks keys up by user id, signs and encrypts a text to key ids as an ASCII-armored
 * OpenPGP message, and decrypts such a message with a secret key it holds, checking its
 * signature. Real OpenPGP (Bouncy Castle's); the keys live in memory, without passphrases.
 * [binder] is the key-chain app's service as the app binds it: one transaction a call, an Intent
 * with the OpenPGP API's action and extras in (the text as the byte array "input"), an Intent out
 * ("result_code" 1 with "output", "key_ids" or the signature's extras; 0 with "error").
 */
package im.vector.stubs;

import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.bcpg.CompressionAlgorithmTags;
import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator;
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPCompressedDataGenerator;
import org.bouncycastle.openpgp.PGPEncryptedData;
import org.bouncycastle.openpgp.PGPEncryptedDataGenerator;
import org.bouncycastle.openpgp.PGPEncryptedDataList;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPKeyPair;
import org.bouncycastle.openpgp.PGPKeyRingGenerator;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPLiteralDataGenerator;
import org.bouncycastle.openpgp.PGPMarker;
import org.bouncycastle.openpgp.PGPOnePassSignature;
import org.bouncycastle.openpgp.PGPOnePassSignatureList;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPPublicKeyEncryptedData;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureGenerator;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.bc.BcPGPObjectFactory;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentSignerBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPContentVerifierBuilderProvider;
import org.bouncycastle.openpgp.operator.bc.BcPGPDataEncryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPDigestCalculatorProvider;
import org.bouncycastle.openpgp.operator.bc.BcPGPKeyPair;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyDataDecryptorFactory;
import org.bouncycastle.openpgp.operator.bc.BcPublicKeyKeyEncryptionMethodGenerator;

import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class StandInKeyChain {
    /** What a message held: its text and, when it was signed, the signing key and whether the signature is good. */
    public static final class Decrypted {
        public final String text;
        /** 0 when the message was not signed. */
        public final long signerKeyId;
        /** Null when the message was not signed or the signing key is not in the key chain. */
        public final Boolean signatureValid;

        Decrypted(String text, long signerKeyId, Boolean signatureValid) {
            this.text = text;
            this.signerKeyId = signerKeyId;
            this.signatureValid = signatureValid;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, PGPSecretKeyRing> keys = new LinkedHashMap<>();
    private final Map<String, Long> keyIdsByUser = new LinkedHashMap<>();

    /** Makes an RSA key for [userId] that signs and encrypts; returns its key id. */
    public synchronized long createKey(String userId) throws PGPException {
        RSAKeyPairGenerator generator = new RSAKeyPairGenerator();
        generator.init(new RSAKeyGenerationParameters(BigInteger.valueOf(0x10001), random, 2048, 12));
        PGPKeyPair pair = new BcPGPKeyPair(PGPPublicKey.RSA_GENERAL, generator.generateKeyPair(), new Date());
        PGPKeyRingGenerator ring = new PGPKeyRingGenerator(PGPSignature.POSITIVE_CERTIFICATION, pair, userId,
                new BcPGPDigestCalculatorProvider().get(HashAlgorithmTags.SHA1), null, null,
                new BcPGPContentSignerBuilder(PGPPublicKey.RSA_GENERAL, HashAlgorithmTags.SHA256), null);
        long keyId = pair.getKeyID();
        keys.put(keyId, ring.generateSecretKeyRing());
        keyIdsByUser.put(userId, keyId);
        return keyId;
    }

    /** The key ids of those of [userIds] that have a key. */
    public synchronized List<Long> lookupKeyIds(List<String> userIds) {
        List<Long> found = new ArrayList<>();
        for (String userId : userIds) {
            Long keyId = keyIdsByUser.get(userId);
            if (keyId != null) found.add(keyId);
        }
        return found;
    }

    /** [text] signed with key [signKeyId] and encrypted to [recipientKeyIds], ASCII-armored. */
    public synchronized String encrypt(String text, long signKeyId, List<Long> recipientKeyIds) throws PGPException, IOException {
        PGPSecretKey signKey = secretKey(signKeyId);
        PGPEncryptedDataGenerator encryption = new PGPEncryptedDataGenerator(
                new BcPGPDataEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_256).setWithIntegrityPacket(true).setSecureRandom(random));
        for (long keyId : new LinkedHashSet<>(recipientKeyIds)) {
            encryption.addMethod(new BcPublicKeyKeyEncryptionMethodGenerator(secretKey(keyId).getPublicKey()));
        }
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ArmoredOutputStream armor = new ArmoredOutputStream(bytes)) {
            OutputStream encrypted = encryption.open(armor, new byte[4096]);
            PGPCompressedDataGenerator compression = new PGPCompressedDataGenerator(CompressionAlgorithmTags.ZIP);
            OutputStream compressed = compression.open(encrypted);
            PGPSignatureGenerator signature = new PGPSignatureGenerator(
                    new BcPGPContentSignerBuilder(signKey.getPublicKey().getAlgorithm(), HashAlgorithmTags.SHA256), signKey.getPublicKey());
            signature.init(PGPSignature.BINARY_DOCUMENT, signKey.extractPrivateKey(null));
            signature.generateOnePassVersion(false).encode(compressed);
            PGPLiteralDataGenerator literal = new PGPLiteralDataGenerator();
            OutputStream literalOut = literal.open(compressed, PGPLiteralData.UTF8, "", data.length, new Date());
            literalOut.write(data);
            signature.update(data);
            literal.close();
            signature.generate().encode(compressed);
            compression.close();
            encryption.close();
        }
        return bytes.toString(StandardCharsets.US_ASCII);
    }

    /** Decrypts the ASCII-armored [armored] with a secret key of the key chain and checks its signature. */
    public synchronized Decrypted decryptVerify(String armored) throws PGPException, IOException {
        InputStream in = PGPUtil.getDecoderStream(new ByteArrayInputStream(armored.getBytes(StandardCharsets.US_ASCII)));
        BcPGPObjectFactory factory = new BcPGPObjectFactory(in);
        Object next = factory.nextObject();
        if (next instanceof PGPMarker) next = factory.nextObject();
        if (!(next instanceof PGPEncryptedDataList)) throw new PGPException("not an encrypted message");
        PGPPublicKeyEncryptedData encrypted = null;
        for (PGPEncryptedData data : (PGPEncryptedDataList) next) {
            if (data instanceof PGPPublicKeyEncryptedData && ringOf(((PGPPublicKeyEncryptedData) data).getKeyID()) != null) {
                encrypted = (PGPPublicKeyEncryptedData) data;
                break;
            }
        }
        if (encrypted == null) throw new PGPException("no secret key for this message");
        PGPSecretKey key = ringOf(encrypted.getKeyID()).getSecretKey(encrypted.getKeyID());
        factory = new BcPGPObjectFactory(encrypted.getDataStream(new BcPublicKeyDataDecryptorFactory(key.extractPrivateKey(null))));
        next = factory.nextObject();
        if (next instanceof PGPCompressedData) {
            factory = new BcPGPObjectFactory(((PGPCompressedData) next).getDataStream());
            next = factory.nextObject();
        }
        PGPOnePassSignature onePass = null;
        if (next instanceof PGPOnePassSignatureList) {
            onePass = ((PGPOnePassSignatureList) next).get(0);
            next = factory.nextObject();
        }
        byte[] data = ((PGPLiteralData) next).getInputStream().readAllBytes();
        long signerKeyId = 0L;
        Boolean valid = null;
        if (onePass != null) {
            signerKeyId = onePass.getKeyID();
            PGPSecretKeyRing signerRing = ringOf(signerKeyId);
            PGPSignatureList signatures = (PGPSignatureList) factory.nextObject();
            if (signerRing != null) {
                onePass.init(new BcPGPContentVerifierBuilderProvider(), signerRing.getPublicKey(signerKeyId));
                onePass.update(data);
                valid = onePass.verify(signatures.get(0));
            }
        }
        if (encrypted.isIntegrityProtected() && !encrypted.verify()) throw new PGPException("the message was altered");
        return new Decrypted(new String(data, StandardCharsets.UTF_8), signerKeyId, valid);
    }

    private PGPSecretKey secretKey(long keyId) throws PGPException {
        PGPSecretKeyRing ring = ringOf(keyId);
        if (ring == null) throw new PGPException("no key " + Long.toHexString(keyId));
        return ring.getSecretKey(keyId);
    }

    private PGPSecretKeyRing ringOf(long keyId) {
        for (PGPSecretKeyRing ring : keys.values()) {
            if (ring.getSecretKey(keyId) != null) return ring;
        }
        return null;
    }

    /** The key-chain app's service that the app binds: answers each call's Intent with an Intent. */
    public Binder binder() {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Every transaction code gets the same handling, and the text travels in and out
                // as byte array extras. The OpenPGP API's service instead dispatches on the code
                // and streams the input and output through file descriptors.
                Intent answer = answer(Intent.CREATOR.createFromParcel(data));
                reply.writeNoException();
                answer.writeToParcel(reply, 0);
                return true;
            }
        };
    }

    private Intent answer(Intent request) {
        Intent answer = new Intent();
        byte[] input = request.getByteArrayExtra("input");
        String text = input == null ? null : new String(input, StandardCharsets.UTF_8);
        try {
            switch (String.valueOf(request.getAction())) {
                case "org.openintents.openpgp.action.GET_KEY_IDS":
                    List<Long> found = lookupKeyIds(Arrays.asList(request.getStringArrayExtra("user_ids")));
                    answer.putExtra("key_ids", found.stream().mapToLong(Long::longValue).toArray());
                    break;
                case "org.openintents.openpgp.action.SIGN_AND_ENCRYPT":
                    List<Long> recipients = new ArrayList<>();
                    for (long keyId : request.getLongArrayExtra("key_ids")) recipients.add(keyId);
                    answer.putExtra("output", encrypt(text, request.getLongExtra("sign_key_id", 0L), recipients).getBytes(StandardCharsets.UTF_8));
                    break;
                case "org.openintents.openpgp.action.DECRYPT_VERIFY":
                    Decrypted decrypted = decryptVerify(text);
                    answer.putExtra("output", decrypted.text.getBytes(StandardCharsets.UTF_8));
                    if (decrypted.signerKeyId != 0L) {
                        // The signature goes out as two plain extras. The OpenPGP API instead puts
                        // an OpenPgpSignatureResult parcelable under "signature".
                        answer.putExtra("signature_key_id", decrypted.signerKeyId).putExtra("signature_status",
                                decrypted.signatureValid == null ? "KEY_MISSING" : decrypted.signatureValid ? "VALID" : "INVALID");
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown action " + request.getAction());
            }
            return answer.putExtra("result_code", 1);
        } catch (Exception e) {
            // The error is a plain string here, where the OpenPGP API puts an OpenPgpError
            // parcelable under "error". No answer ever carries result code 2, the API's code for
            // "user interaction required", so the caller is never asked to show the key-chain app.
            return answer.putExtra("result_code", 0).putExtra("error", String.valueOf(e.getMessage()));
        }
    }
}
