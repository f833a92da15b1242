/*
 * The m.login.dummy stage of a flow result; it carries only whether every flow needs it.
 */
package org.gallarel.android.sdk.api.auth.registration;

public final class Stage$Dummy extends Stage {
    public Stage$Dummy(boolean mandatory) {
        super(mandatory);
    }

    @Override
    public String toString() {
        return "Dummy(mandatory=" + mandatory + ")";
    }
}
