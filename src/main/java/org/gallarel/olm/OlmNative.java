/*
 * Native side of the olm binding: the methods of Debian's libolm, reached through the thin JNI
 * layer in src/main/c/olm_jni.c that the build compiles into libolm-jni.so. The library is
 * loaded from the path in the system property org.gallarel.olm.lib (set by the build for the
 * tests), else by its name from the library path.
 */
package org.gallarel.olm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Each method is a static native entry point whose body lives in the JNI library that the static
 * block loads. Text goes in as UTF-8 bytes and comes back as bytes that callers decode with
 * OlmObject.text. Native objects are referred to by long handles, which the Java wrappers reset to
 * 0 once freed.
 */
final class OlmNative {
    /**
     * OlmSession, OlmOutboundGroupSession and OlmInboundGroupSession return these from kind(), and
     * OlmObject passes that value as the first argument of pickle and unpickle, so each value
     * tells those two calls which kind of object the handle refers to.
     */
    static final int ACCOUNT = 0;
    static final int SESSION = 1;
    static final int OUTBOUND_GROUP_SESSION = 2;
    static final int INBOUND_GROUP_SESSION = 3;

    static {
        // This runs once, on the first use of the class (OlmManager's constructor forces it
        // through sha256). A load that throws here fails class initialization, and any later use
        // of OlmNative then fails too.
        String path = System.getProperty("org.gallarel.olm.lib");
        if (path == null) {
            System.loadLibrary("olm-jni");
        } else {
            try {
                // Any UnsatisfiedLinkError is caught here, not only the one from a second class
                // loader: for a path that does not exist, the copy in copyOf fails as well and
                // throws an UnsatisfiedLinkError that names the path.
                System.load(path);
            } catch (UnsatisfiedLinkError alreadyLoadedElsewhere) {
                // A JVM loads one library file in one class loader only; a second loader (such as
                // a test sandbox) gets its own copy.
                System.load(copyOf(path));
            }
        }
    }

    private OlmNative() {
    }

    private static String copyOf(String path) {
        try {
            // createTempFile gives each call a new file name, so the JVM sees a different library
            // file for each loader. The file is already created empty, which is why the copy below
            // needs REPLACE_EXISTING.
            File copy = File.createTempFile("olm-jni", ".so");
            copy.deleteOnExit();
            Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getAbsolutePath();
        } catch (IOException e) {
            // The IOException is rethrown as the same error type that a failed load throws, since
            // a static initializer cannot throw a checked exception.
            throw new UnsatisfiedLinkError("cannot copy " + path + ": " + e);
        }
    }

    static native long accountCreate();
    static native void accountFree(long account);
    static native byte[] accountIdentityKeys(long account);
    static native long accountMaxOneTimeKeys(long account);
    static native void accountGenerateOneTimeKeys(long account, int count);
    static native byte[] accountOneTimeKeys(long account);
    static native void accountMarkKeysAsPublished(long account);
    static native void accountRemoveOneTimeKeys(long account, long session);
    static native void accountGenerateFallbackKey(long account);
    static native byte[] accountUnpublishedFallbackKey(long account);
    static native void accountForgetOldFallbackKey(long account);
    static native byte[] accountSign(long account, byte[] message);

    static native byte[] pickle(int kind, long handle, byte[] key);
    static native long unpickle(int kind, byte[] key, byte[] pickled);

    static native long sessionCreateOutbound(long account, byte[] identityKey, byte[] oneTimeKey);
    static native long sessionCreateInbound(long account, byte[] theirIdentityKey, byte[] message);
    static native void sessionFree(long session);
    static native byte[] sessionId(long session);
    static native boolean sessionMatchesInbound(long session, byte[] theirIdentityKey, byte[] message);
    /**
     * The one-element type array is an out-parameter that receives the message type, which
     * OlmSession puts into the OlmMessage it returns.
     */
    static native byte[] sessionEncrypt(long session, byte[] plaintext, int[] type);
    static native byte[] sessionDecrypt(long session, int type, byte[] message);

    static native long outboundGroupCreate();
    static native void outboundGroupFree(long session);
    static native byte[] outboundGroupId(long session);
    static native byte[] outboundGroupKey(long session);
    static native int outboundGroupMessageIndex(long session);
    static native byte[] outboundGroupEncrypt(long session, byte[] plaintext);

    static native long inboundGroupCreate(byte[] key, boolean exported);
    static native void inboundGroupFree(long session);
    static native byte[] inboundGroupId(long session);
    static native long inboundGroupFirstKnownIndex(long session);
    static native boolean inboundGroupIsVerified(long session);
    static native byte[] inboundGroupExport(long session, long index);
    /**
     * The one-element index array receives the message's index in the session, which
     * OlmInboundGroupSession copies into DecryptedMessage.index.
     */
    static native byte[] inboundGroupDecrypt(long session, byte[] message, long[] index);

    static native byte[] sha256(byte[] input);
    static native void ed25519Verify(byte[] key, byte[] message, byte[] signature);

    /**
     * The result has three arrays in this order: ciphertext, MAC and ephemeral key, which is the
     * order OlmPkEncryption reads them.
     */
    static native byte[][] pkEncrypt(byte[] recipientKey, byte[] plaintext);
    /**
     * The result is the public key, and handle[0] receives the new object's handle.
     * OlmPkDecryption passes null for a new random key pair. pkSigningCreate below uses the same
     * pattern.
     */
    static native byte[] pkDecryptionCreate(byte[] privateKey, long[] handle);
    static native void pkDecryptionFree(long decryption);
    static native byte[] pkDecryptionPrivateKey(long decryption);
    static native byte[] pkDecrypt(long decryption, byte[] ephemeralKey, byte[] mac, byte[] ciphertext);
    static native byte[] pkSigningCreate(byte[] seed, long[] handle);
    static native void pkSigningFree(long signing);
    static native byte[] pkSign(long signing, byte[] message);

    static native long sasCreate();
    static native void sasFree(long sas);
    static native byte[] sasPublicKey(long sas);
    static native void sasSetTheirKey(long sas, byte[] key);
    static native byte[] sasGenerateBytes(long sas, byte[] info, int length);
    /**
     * The method argument picks the MAC variant: OlmSAS passes 0, 1 or 2 from its three
     * calculateMac methods.
     */
    static native byte[] sasCalculateMac(long sas, int method, byte[] input, byte[] info);
}
