/*
 * The m.login.msisdn stage; its toString gives, for example, "Msisdn(mandatory=false)".
 */
package org.gallarel.android.sdk.api.auth.registration;

public final class Stage$Msisdn extends Stage {
    public Stage$Msisdn(boolean mandatory) {
        super(mandatory);
    }

    @Override
    public String toString() {
        return "Msisdn(mandatory=" + mandatory + ")";
    }
}
