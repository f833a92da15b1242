/*
 * Part of the olm binding over Debian's libolm (see OlmNative): creating it loads the native
 * library, so that a missing library fails at start rather than at the first encryption.
 */
package org.gallarel.olm;

public class OlmManager {
    public OlmManager() {
        OlmNative.sha256(new byte[0]);
    }
}
