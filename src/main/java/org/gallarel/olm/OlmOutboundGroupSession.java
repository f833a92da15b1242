/*
 * Part of the olm binding over Debian's libolm (see OlmNative): a megolm session that encrypts
 * one sender's messages to a room; its session key is shared to the room's devices.
 */
package org.gallarel.olm;

public class OlmOutboundGroupSession extends OlmObject {
    private static final long serialVersionUID = 1L;

    public OlmOutboundGroupSession() throws OlmException {
        handle = OlmNative.outboundGroupCreate();
    }

    @Override
    int kind() {
        return OlmNative.OUTBOUND_GROUP_SESSION;
    }

    @Override
    void free(long handle) {
        OlmNative.outboundGroupFree(handle);
    }

    public String sessionIdentifier() throws OlmException {
        return text(OlmNative.outboundGroupId(handle()));
    }

    /** The key that lets receivers decrypt from the current message index on. */
    public String sessionKey() throws OlmException {
        return text(OlmNative.outboundGroupKey(handle()));
    }

    public int messageIndex() {
        return OlmNative.outboundGroupMessageIndex(handle());
    }

    public String encryptMessage(String plaintext) throws OlmException {
        return text(OlmNative.outboundGroupEncrypt(handle(), utf8(plaintext)));
    }
}
