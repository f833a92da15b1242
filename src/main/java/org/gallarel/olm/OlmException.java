/*
 * Part of the olm binding over Debian's libolm (see OlmNative): the error a libolm call reports,
 * with libolm's own error text (such as BAD_MESSAGE_MAC or UNKNOWN_MESSAGE_INDEX).
 */
package org.gallarel.olm;

public class OlmException extends Exception {
    public OlmException(String message) {
        super(message);
    }
}
