/*
 * Part of the olm binding over Debian's libolm (see OlmNative): the private side of a
 * curve25519 key pair that decrypts OlmPkMessage (the key backup's recovery key).
 */
package org.gallarel.olm;

public class OlmPkDecryption {
    private long handle;
    private String publicKey;

    /** A new random key pair. */
    public OlmPkDecryption() throws OlmException {
        init(null);
    }

    /** The key pair of a 32-byte private key. */
    public OlmPkDecryption(byte[] privateKey) throws OlmException {
        init(privateKey);
    }

    private void init(byte[] privateKey) throws OlmException {
        long[] out = new long[1];
        publicKey = OlmObject.text(OlmNative.pkDecryptionCreate(privateKey, out));
        handle = out[0];
    }

    public String publicKey() {
        return publicKey;
    }

    public byte[] privateKey() throws OlmException {
        return OlmNative.pkDecryptionPrivateKey(handle);
    }

    public String decrypt(OlmPkMessage message) throws OlmException {
        return OlmObject.text(OlmNative.pkDecrypt(handle, OlmObject.utf8(message.mEphemeralKey),
                OlmObject.utf8(message.mMac), OlmObject.utf8(message.mCipherText)));
    }

    public void release() {
        if (handle != 0) {
            OlmNative.pkDecryptionFree(handle);
            handle = 0;
        }
    }
}
