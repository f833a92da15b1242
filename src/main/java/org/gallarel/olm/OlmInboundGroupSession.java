/*
 * Part of the olm binding over Debian's libolm (see OlmNative): the receiving side of a megolm
 * session, made from a shared session key or from an exported one (backup, key import).
 */
package org.gallarel.olm;

public class OlmInboundGroupSession extends OlmObject {
    private static final long serialVersionUID = 1L;

    /** A decrypted megolm message and its index in the session. */
    public static class DecryptedMessage {
        public String plaintext;
        public long index;
    }

    private OlmInboundGroupSession(long handle) {
        this.handle = handle;
    }

    /** From the session key that the sender shares (it is signed by the sender). */
    public OlmInboundGroupSession(String sessionKey) throws OlmException {
        this(OlmNative.inboundGroupCreate(utf8(sessionKey), false));
    }

    /** From a key that exportSession() gave. */
    public static OlmInboundGroupSession importSession(String exportedKey) throws OlmException {
        return new OlmInboundGroupSession(OlmNative.inboundGroupCreate(utf8(exportedKey), true));
    }

    @Override
    int kind() {
        return OlmNative.INBOUND_GROUP_SESSION;
    }

    @Override
    void free(long handle) {
        OlmNative.inboundGroupFree(handle);
    }

    public String sessionIdentifier() throws OlmException {
        return text(OlmNative.inboundGroupId(handle()));
    }

    public long getFirstKnownIndex() {
        return OlmNative.inboundGroupFirstKnownIndex(handle());
    }

    /** Whether the session came from a signed session key rather than an exported one. */
    public boolean isVerified() {
        return OlmNative.inboundGroupIsVerified(handle());
    }

    public String export(long messageIndex) throws OlmException {
        return text(OlmNative.inboundGroupExport(handle(), messageIndex));
    }

    public DecryptedMessage decryptMessage(String cipherText) throws OlmException {
        long[] index = new long[1];
        DecryptedMessage message = new DecryptedMessage();
        message.plaintext = text(OlmNative.inboundGroupDecrypt(handle(), utf8(cipherText), index));
        message.index = index[0];
        return message;
    }
}
