/*
 * Part of the olm binding over Debian's libolm (see OlmNative): an ed25519 key pair made from a
 * 32-byte seed, as cross-signing keys are.
 */
package org.gallarel.olm;

import java.security.SecureRandom;

public class OlmPkSigning {
    private long handle;
    private String publicKey;

    public static byte[] generateSeed() {
        byte[] seed = new byte[32];
        new SecureRandom().nextBytes(seed);
        return seed;
    }

    /** Sets the key pair from seed and returns its base64 public key. */
    public String initWithSeed(byte[] seed) throws OlmException {
        release();
        long[] out = new long[1];
        publicKey = OlmObject.text(OlmNative.pkSigningCreate(seed, out));
        handle = out[0];
        return publicKey;
    }

    public String publicKey() {
        return publicKey;
    }

    public String sign(String message) throws OlmException {
        if (handle == 0) {
            throw new OlmException("no key");
        }
        return OlmObject.text(OlmNative.pkSign(handle, OlmObject.utf8(message)));
    }

    public void release() {
        if (handle != 0) {
            OlmNative.pkSigningFree(handle);
            handle = 0;
        }
    }
}
