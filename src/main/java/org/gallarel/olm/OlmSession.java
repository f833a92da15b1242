/*
 * Part of the olm binding over Debian's libolm (see OlmNative): a one-to-one olm session
 * between two devices' accounts.
 */
package org.gallarel.olm;

public class OlmSession extends OlmObject {
    private static final long serialVersionUID = 1L;

    private OlmSession(long handle) {
        this.handle = handle;
    }

    @Override
    int kind() {
        return OlmNative.SESSION;
    }

    @Override
    void free(long handle) {
        OlmNative.sessionFree(handle);
    }

    /** Starts a session towards a device from its curve25519 identity key and a one-time key. */
    public static OlmSession createOutbound(OlmAccount account, String theirIdentityKey, String theirOneTimeKey)
            throws OlmException {
        return new OlmSession(OlmNative.sessionCreateOutbound(account.handle(), utf8(theirIdentityKey),
                utf8(theirOneTimeKey)));
    }

    /**
     * Accepts a session from a pre-key message; theirIdentityKey, when not null, must be the
     * sender's.
     */
    public static OlmSession createInbound(OlmAccount account, String theirIdentityKey, String preKeyMessage)
            throws OlmException {
        return new OlmSession(OlmNative.sessionCreateInbound(account.handle(),
                theirIdentityKey == null ? null : utf8(theirIdentityKey), utf8(preKeyMessage)));
    }

    public String sessionIdentifier() throws OlmException {
        return text(OlmNative.sessionId(handle()));
    }

    /** Whether a pre-key message belongs to this session (and, if a key is given, its sender). */
    public boolean matchesInboundSession(String theirIdentityKey, String preKeyMessage) {
        return OlmNative.sessionMatchesInbound(handle(), theirIdentityKey == null ? null : utf8(theirIdentityKey),
                utf8(preKeyMessage));
    }

    public OlmMessage encryptMessage(String plaintext) throws OlmException {
        int[] type = new int[1];
        byte[] cipherText = OlmNative.sessionEncrypt(handle(), utf8(plaintext), type);
        return new OlmMessage(text(cipherText), type[0]);
    }

    public String decryptMessage(OlmMessage message) throws OlmException {
        return text(OlmNative.sessionDecrypt(handle(), (int) message.type, utf8(message.cipherText)));
    }
}
