/*
 * Part of the olm binding over Debian's libolm (see OlmNative): encryption to a curve25519
 * public key (the key backup's).
 */
package org.gallarel.olm;

public class OlmPkEncryption {
    private String recipientKey;

    public void setRecipientKey(String key) {
        recipientKey = key;
    }

    public OlmPkMessage encrypt(String plaintext) throws OlmException {
        if (recipientKey == null) {
            throw new OlmException("no recipient key");
        }
        byte[][] parts = OlmNative.pkEncrypt(OlmObject.utf8(recipientKey), OlmObject.utf8(plaintext));
        OlmPkMessage message = new OlmPkMessage();
        message.mCipherText = OlmObject.text(parts[0]);
        message.mMac = OlmObject.text(parts[1]);
        message.mEphemeralKey = OlmObject.text(parts[2]);
        return message;
    }
}
