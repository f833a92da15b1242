package org.gallarel.android.sdk.api.session.identity;

/**
 * A phone number in international form. Moshi reads and writes its fields by reflection.
 */
public final class ThreePid$Msisdn extends ThreePid {
    public final String msisdn;

    public ThreePid$Msisdn(String msisdn) {
        super(msisdn);
        this.msisdn = msisdn;
    }
}
