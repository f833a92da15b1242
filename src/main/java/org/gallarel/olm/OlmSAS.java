/*
 * Part of the olm binding over Debian's libolm (see OlmNative): the short authentication
 * string exchange of an interactive device verification.
 */
package org.gallarel.olm;

public class OlmSAS {
    /**
     * This is set to 0 by release(), so a second release() does nothing. Unlike
     * OlmObject.handle(), the other methods here pass the handle on without checking it.
     */
    private long handle;

    public OlmSAS() throws OlmException {
        handle = OlmNative.sasCreate();
    }

    public String getPublicKey() throws OlmException {
        return OlmObject.text(OlmNative.sasPublicKey(handle));
    }

    public void setTheirPublicKey(String key) throws OlmException {
        OlmNative.sasSetTheirKey(handle, OlmObject.utf8(key));
    }

    public byte[] generateShortCode(String info, int length) throws OlmException {
        // The result is the raw bytes, length of them. Turning them into digits or symbols for
        // display is left to the caller.
        return OlmNative.sasGenerateBytes(handle, OlmObject.utf8(info), length);
    }

    public String calculateMac(String input, String info) throws OlmException {
        // These three MAC methods differ only in the method number they pass to sasCalculateMac: 0
        // here, 1 and 2 in the next two.
        return OlmObject.text(OlmNative.sasCalculateMac(handle, 0, OlmObject.utf8(input), OlmObject.utf8(info)));
    }

    public String calculateMacLongKdf(String input, String info) throws OlmException {
        return OlmObject.text(OlmNative.sasCalculateMac(handle, 1, OlmObject.utf8(input), OlmObject.utf8(info)));
    }

    public String calculateMacFixedBase64(String input, String info) throws OlmException {
        return OlmObject.text(OlmNative.sasCalculateMac(handle, 2, OlmObject.utf8(input), OlmObject.utf8(info)));
    }

    public void release() {
        if (handle != 0) {
            OlmNative.sasFree(handle);
            handle = 0;
        }
    }
}
