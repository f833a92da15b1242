/*
 * Part of the olm binding over Debian's libolm (see OlmNative): a message encrypted to a
 * curve25519 public key, as key backups store the room keys.
 */
package org.gallarel.olm;

public class OlmPkMessage {
    public String mCipherText;
    public String mMac;
    public String mEphemeralKey;
}
