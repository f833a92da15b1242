/*
 * Part of the olm binding over Debian's libolm (see OlmNative): signature checks and hashing.
 */
package org.gallarel.olm;

public class OlmUtility {
    /** Throws when signature is not the base64 ed25519 signature of message by key. */
    public void verifyEd25519Signature(String signature, String key, String message) throws OlmException {
        OlmNative.ed25519Verify(OlmObject.utf8(key), OlmObject.utf8(message), OlmObject.utf8(signature));
    }

    /** The unpadded base64 SHA-256 of message. */
    public String sha256(String message) throws OlmException {
        return OlmObject.text(OlmNative.sha256(OlmObject.utf8(message)));
    }
}
