/*
 * Part of the olm binding over Debian's libolm (see OlmNative): an olm-encrypted message, its
 * base64 body and its type (a pre-key message that can start a session, or a normal one).
 */
package org.gallarel.olm;

public class OlmMessage {
    public static final int MESSAGE_TYPE_PRE_KEY = 0;
    public static final int MESSAGE_TYPE_MESSAGE = 1;

    public String cipherText;
    public long type;

    public OlmMessage() {
    }

    public OlmMessage(String cipherText, long type) {
        this.cipherText = cipherText;
        this.type = type;
    }
}
