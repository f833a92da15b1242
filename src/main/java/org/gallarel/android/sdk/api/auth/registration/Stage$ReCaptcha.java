/*
 * The m.login.recaptcha stage; publicKey is the stage params' public_key, or empty when the
 * homeserver sent none.
 */
package org.gallarel.android.sdk.api.auth.registration;

public final class Stage$ReCaptcha extends Stage {
    public final String publicKey;

    public Stage$ReCaptcha(boolean mandatory, String publicKey) {
        super(mandatory);
        this.publicKey = publicKey;
    }
}
