/*
 * The m.login.email.identity stage; its toString gives, for example, "Email(mandatory=true)".
 */
package org.gallarel.android.sdk.api.auth.registration;

public final class Stage$Email extends Stage {
    public Stage$Email(boolean mandatory) {
        super(mandatory);
    }

    @Override
    public String toString() {
        return "Email(mandatory=" + mandatory + ")";
    }
}
